package com.samsung.android.loyalty.signin;

import android.os.Bundle;

/**
 * Callbacks for the sign-in flow: service availability, a network failure, or a state change
 * carried in a Bundle.
 */
public interface ISignInListener {
    void onService(boolean isService);
    void onNetworkFailure();
    void onStateChanged(Bundle bundle);
}
