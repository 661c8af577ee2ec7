package com.samsung.android.loyalty.signin;

import android.os.Bundle;

import com.google.gson.Gson;
import com.samsung.android.loyalty.network.model.user.device.UserDeviceRegisterResponseVO;
import com.samsung.android.loyalty.network.model.user.user.SspUserGetResponseVO;

/**
 * Callbacks for the sign-in flow: service availability, a network failure, or a state change
 * carried in a Bundle.
 */
public interface ISignInListener {
    void onService(boolean isService);
    void onNetworkFailure();

    /**
     * The sign-in state as the state machine sends it; by default it is read into
     * onStatusChanged's form.
     */
    default void onStateChanged(Bundle bundle) {
        Gson gson = new Gson();
        onStatusChanged(bundle.getBoolean("samReg"), bundle.getBoolean("loyalReg"),
                gson.fromJson(bundle.getString("userProfileVO"), SspUserGetResponseVO.class),
                gson.fromJson(bundle.getString("regResVO"), UserDeviceRegisterResponseVO.class));
    }

    /** Signed in, member of the loyalty programme, the profile fetched and the registration's answer, when sent. */
    default void onStatusChanged(boolean login, boolean registered, SspUserGetResponseVO profile, UserDeviceRegisterResponseVO registration) {
    }
}
