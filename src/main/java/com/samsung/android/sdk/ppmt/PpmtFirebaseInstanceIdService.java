/*
 * Forwards a refreshed FCM token to the push SDK, but only while the SDK's stored push type is
 * FCM, so a device registered for SPP or GCM keeps its own token.
 */
package com.samsung.android.sdk.ppmt;

import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.samsung.android.sdk.ppmt.common.Slog;

/**
 * A service that responds to new instance ID tokens.
 */
public class PpmtFirebaseInstanceIdService extends FirebaseInstanceIdService {
    private static final String TAG = PpmtFirebaseInstanceIdService.class.getSimpleName();

    @Override
    public void onTokenRefresh() {
        if(Ppmt.getPushType(getApplicationContext()) == Ppmt.PUSH_TYPE_FCM) {
            // Get updated InstanceID token.
            String refreshedToken = FirebaseInstanceId.getInstance().getToken();
            // Ppmt.setPushToken throws on an empty token, so a null or empty refresh result is
            // skipped here.
            if(!TextUtils.isEmpty(refreshedToken)) {
                Slog.d(TAG, "token refreshed");
                Ppmt.setPushToken(getApplicationContext(), Ppmt.PUSH_TYPE_FCM, refreshedToken);
            }
        }
    }
}
