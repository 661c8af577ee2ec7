/*
 * Receives biometric enrollment broadcasts and forwards each known action to a
 * BiometricsEventHandler. Fingerprint add, remove and reset first refresh FingerprintController's
 * enrolled state, then call the handler. Iris add, iris reset and face reset go straight to the
 * handler. A broadcast is ignored when its action is null, when the application context is not
 * set, or on a tablet.
 */
package com.samsung.android.rewards.common.auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.rewards.common.CommonLib;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.RewardsUtils;

public class BiometricsBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            return;
        }

        if (CommonLib.getApplicationContext() == null) {
            // Nothing to handle while the application is not initialized
            return;
        }

        if (RewardsUtils.isTablet()) {
            LogUtil.d("BiometricsBR", "Rewards does not support tablet.");
            return;
        }

        // A new handler is made for each broadcast that passes the checks above.
        BiometricsEventHandler eventHandler = new BiometricsEventHandler();

        LogUtil.d("BiometricsBR", "onReceive() action=" + action);

        switch (action) {
            case "com.samsung.android.intent.action.FINGERPRINT_ADDED":
                // The enrolled-fingerprint state is refreshed before the handler is called. The
                // iris and face actions do no such refresh.
                FingerprintController.getInstance().updateHasFingerPrint();
                eventHandler.handleFingerprintAdd();
                break;
            case "com.samsung.android.intent.action.FINGERPRINT_REMOVED":
                FingerprintController.getInstance().updateHasFingerPrint();
                eventHandler.handleFingerprintRemove();
                break;
            case "com.samsung.android.intent.action.FINGERPRINT_RESET":
                FingerprintController.getInstance().updateHasFingerPrint();
                eventHandler.handleFingerprintReset();
                break;
            case "com.samsung.android.intent.action.IRIS_ADDED":
                eventHandler.handleIrisAdd();
                break;
            case "com.samsung.android.intent.action.IRIS_RESET":
                eventHandler.handleIrisReset();
                break;
            case "com.samsung.android.bio.face.intent.action.FACE_RESET":
                eventHandler.handleFaceReset();
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }

}
