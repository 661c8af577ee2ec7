/*
 * Receives platform biometric enrollment broadcasts and hands each known action to a new
 * BiometricsEventHandler, which records the change in stored flags. The three fingerprint actions
 * first call FingerprintController.updateHasFingerPrint, while the iris and face actions go
 * straight to the handler. A null action, an unknown action or a device where isRewardsSupport is
 * false ends the call without any effect.
 */
package com.samsung.android.rewards.authentication.controller;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.utils.RewardsUtils;

public class BiometricsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Checked before the handler is created, so unsupported devices record nothing.
        if (!RewardsUtils.isRewardsSupport(context)) {
            return;
        }

        BiometricsEventHandler eventHandler = new BiometricsEventHandler();
        LogUtil.d("BiometricsBR", "onReceive() action=" + action);

        switch (action) {
            case "com.samsung.android.intent.action.FINGERPRINT_ADDED":
                // The fingerprint state is refreshed before the handler runs, for add, remove and
                // reset alike.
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
            default:
                //do nothing
                break;
        }
    }
}
