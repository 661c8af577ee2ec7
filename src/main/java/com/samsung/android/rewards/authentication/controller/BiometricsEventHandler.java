/*
 * Records biometric enrollment changes as flags in PropertyPlainUtil, but only for a biometric
 * whose setting flag is on. Adding marks fingerprint as changed or iris as added. A reset sets the
 * reset flag, clears the change flag and turns the setting off, so later events for that biometric
 * are ignored until the setting is turned on again. A face reset only turns off the
 * intelligent-scan setting.
 */
package com.samsung.android.rewards.authentication.controller;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

public class BiometricsEventHandler {

    public void handleFingerprintAdd() {
        if (PropertyPlainUtil.getInstance().isFingerprintSetting()) {
            PropertyPlainUtil.getInstance().setFingerprintChanged(true);
        }
    }

    public void handleFingerprintRemove() {
        // A removal is not counted as a change when the feature flag is enabled.
        if (PropertyPlainUtil.getInstance().isFingerprintSetting() &&
                !RewardsFeature.isEanbled("FEATURE_BIO_CHANGE_NOT_SUPPORT_REMOVED")) {
            PropertyPlainUtil.getInstance().setFingerprintChanged(true);
        }
    }

    public void handleFingerprintReset() {
        // The setting is cleared last, after the reset and changed flags are written.
        if (PropertyPlainUtil.getInstance().isFingerprintSetting()) {
            PropertyPlainUtil.getInstance().setFingerprintReset(true);
            PropertyPlainUtil.getInstance().setFingerprintChanged(false);
            PropertyPlainUtil.getInstance().setFingerprintSetting(false);
        }
    }

    public void handleIrisAdd() {
        if (PropertyPlainUtil.getInstance().isIrisSetting()) {
            PropertyPlainUtil.getInstance().setIrisAdded(true);
        }
    }

    public void handleIrisReset() {
        if (PropertyPlainUtil.getInstance().isIrisSetting()) {
            PropertyPlainUtil.getInstance().setIrisReset(true);
            PropertyPlainUtil.getInstance().setIrisAdded(false);
            PropertyPlainUtil.getInstance().setIrisSetting(false);
        }
    }

    public void handleFaceReset() {
        // All three conditions must hold before the setting is cleared.
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                IrisController.getInstance().isIntelligentSupportedDevice() &&
                PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
            PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);
        }
    }
}
