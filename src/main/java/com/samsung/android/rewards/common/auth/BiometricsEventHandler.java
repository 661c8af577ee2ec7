/*
 * Turns biometric enrollment events into saved flags in the PropertyPlainUtil singleton, and acts
 * only when the matching biometric is currently turned on in settings.
 */
package com.samsung.android.rewards.common.auth;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

public class BiometricsEventHandler {

    /**
     * An added finger counts as a change only while fingerprint use is on; when it is off, the
     * event is ignored.
     */
    public void handleFingerprintAdd() {
        if (PropertyPlainUtil.getInstance().isFingerprintSetting()) {
            PropertyPlainUtil.getInstance().setFingerprintChanged(true);
        }
    }

    /**
     * Same rule as an add, except that removals are ignored entirely when
     * FEATURE_BIO_CHANGE_NOT_SUPPORT_REMOVED is enabled.
     */
    public void handleFingerprintRemove() {
        if (PropertyPlainUtil.getInstance().isFingerprintSetting()
                && !RewardsFeature.isEanbled("FEATURE_BIO_CHANGE_NOT_SUPPORT_REMOVED")) {
            PropertyPlainUtil.getInstance().setFingerprintChanged(true);
        }
    }

    /**
     * Records the reset, clears any pending change flag, then turns the setting off. Because the
     * guard reads that setting, a second reset does nothing.
     */
    public void handleFingerprintReset() {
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

    /**
     * Mirrors the fingerprint reset: it records the reset, drops the added flag and turns iris use
     * off.
     */
    public void handleIrisReset() {
        if (PropertyPlainUtil.getInstance().isIrisSetting()) {
            PropertyPlainUtil.getInstance().setIrisReset(true);
            PropertyPlainUtil.getInstance().setIrisAdded(false);
            PropertyPlainUtil.getInstance().setIrisSetting(false);
        }
    }

    /**
     * All three checks must pass: the feature flag, device support and the setting being on. Only
     * then is the intelligent scan setting cleared.
     */
    public void handleFaceReset() {
        if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && IrisController.getInstance().isIntelligentSupportedDevice()
                && PropertyPlainUtil.getInstance().isIntelligentScanSetting()) {
            PropertyPlainUtil.getInstance().setIntelligentScanSetting(false);
        }
    }
}
