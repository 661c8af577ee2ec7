package com.samsung.android.rewards.common.auth;

import android.graphics.Rect;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

/**
 * This class is a collection of methods for checking authentication
 * availabilities.
 * Auth types are held as bit flags: 1 - Fingerprint, 2 - Iris,
 * 6 - Intelligent scan (includes Iris), 8 - PIN.
 */

public class AuthenticationUtils {

    private static final String TAG = AuthenticationUtils.class.getSimpleName();

    /**
     * -1 means the position has not been read yet; see getFingerSensorPosition.
     */
    private static int sFingerSensorPos = -1;

    private AuthenticationUtils() {
        // Should not allow instantiation
    }

    /**
     * Returns support condition in binary.
     *
     * @param authType which is held in binary.
     * @return true - supported type, false - unsupported type.
     */
    public static boolean isSupportedAuthType(int authType) {
        // True when any bit is shared, so a combined mask asks "any of". Example: supported 3
        // (0b11) & 6 (0b110) = 2, which is true even without Intelligent scan.
        boolean isSupported = (getSupportedAuthType() & authType) != 0;
        LogUtil.v(TAG, "auhType=" + Integer.toBinaryString(authType)
                + " isSupported=" + isSupported);
        return isSupported;
    }

    /**
     * Gets supported types of Fingerprint/Iris on Device.
     * Supported condition, it doesn't check user setting and user enrolled.
     * It can be combined type not only single.
     *
     * @return supported types of Fingerprint/Iris on Device as binary.
     *      ex) Supported Fingerprint + Iris --> Result : 3 (0b11)
     */
    public static int getSupportedAuthType() {

        int supportedAuthType = 0;

        boolean fingerSupported = FingerprintController.getInstance()
                .isFingerFeatureEnabled();
        if (fingerSupported) {
            supportedAuthType |= 1;
        }

        boolean irisSupported = IrisController.getInstance()
                .isIrisSupportedDevice();
        if (irisSupported) {
            supportedAuthType |= 2;
            if (IrisController.getInstance().isIntelligentSupportedDevice()) {
                // 6 also sets bit 2, so Intelligent scan shows as 0b110 on top of Iris. With
                // fingerprint as well the result is 7 (0b111).
                supportedAuthType |= 6;
            }
        }

        LogUtil.v(TAG, "Supported authType on Device = "
                + Integer.toBinaryString(supportedAuthType));
        return supportedAuthType;
    }

    /**
     * Gets possible types of PIN/Fingerprint/Iris on Device.
     * Possible condition, it checks user setting, user enrolled and fail counts.
     * It can be combined type not only single.
     *
     * @return possible types of PIN/Fingerprint/Iris on Device as binary.
     */
    public static int getPossibleAuthState() {
        IrisController irisC = IrisController.getInstance();

        boolean isFingerSettingOK = PropertyPlainUtil.getInstance().isFingerprintSetting();
        boolean isIrisSettingOK = PropertyPlainUtil.getInstance().isIrisSetting();
        boolean isIntelligentScanSettingOK = PropertyPlainUtil.getInstance().isIntelligentScanSetting();

        boolean isFingerEnrolled = FingerprintController.getInstance().hasFingerPrint();
        boolean isIrisEnrolled = irisC.isIrisEnrolled();
        boolean isIntelligentEnrolled = irisC.isIntelligentEnrolled();

        int failCnt = getAuthFailCount();
        boolean isPinFailCntOK = PropertyPlainUtil.getInstance().getPinFailureCount() < 5;
        boolean isTriedOverMaxNumber = isOverMaxTried();

        // PIN (8) is always present. Biometric bits are added only while the auth fail count is
        // below getMaxTryCount() and the PIN failure count is below 5. Example: fingerprint set
        // and enrolled with iris off gives 9 (0b1001). After 5 failures the result is only 8.
        int possibleAuthType = 8;
        if (!isTriedOverMaxNumber && isPinFailCntOK) {
            if (isFingerSettingOK && isFingerEnrolled) {
                possibleAuthType |= 1;
            }
            if (isIrisSettingOK && isIrisEnrolled) {
                possibleAuthType |= 2;
                // Intelligent scan needs Iris set and enrolled first, plus the feature flag, its
                // own setting and its own enrollment.
                if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                        && isIntelligentScanSettingOK && isIntelligentEnrolled) {

                    possibleAuthType |= 6;
                }
            }

        }

        LogUtil.i(TAG, "getPossibleAuthState()"
                + " FPSetting=" + isFingerSettingOK
            + "/hasFP=" + isFingerEnrolled
            + "/tryCount=" + failCnt
            + "/IrisSetting=" + isIrisSettingOK
            + "/hasIris=" + isIrisEnrolled
            + "/IntelligentSetting=" + isIntelligentScanSettingOK
            + "/hasIntelligent=" + isIntelligentEnrolled
            + "/result=" + Integer.toBinaryString(possibleAuthType));
        return possibleAuthType;
    }

    /**
     * Gets types of PIN/Fingerprint/Iris that are set and enrolled on Device.
     * Unlike getPossibleAuthState(), it doesn't check fail counts.
     * It can be combined type not only single.
     *
     * @return types of PIN/Fingerprint/Iris on Device as binary.
     */
    public static int getSettingAuthState() {
        IrisController irisC = IrisController.getInstance();

        boolean isFingerSettingOK = PropertyPlainUtil.getInstance().isFingerprintSetting();
        boolean isIrisSettingOK = PropertyPlainUtil.getInstance().isIrisSetting();
        boolean isIntelligentScanSettingOK = PropertyPlainUtil.getInstance().isIntelligentScanSetting();

        boolean isFingerEnrolled = FingerprintController.getInstance().hasFingerPrint();
        boolean isIrisEnrolled = irisC.isIrisEnrolled();
        boolean isIntelligentEnrolled = irisC.isIntelligentEnrolled();

        // Read only for the log line below.
        int failCnt = getAuthFailCount();

        // Same bits as getPossibleAuthState, without the fail-count gate.
        int settingAuthState = 8;
        if (isFingerSettingOK && isFingerEnrolled) {
            settingAuthState |= 1;
        }
        if (isIrisSettingOK && isIrisEnrolled) {
            settingAuthState |= 2;
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                    && isIntelligentScanSettingOK && isIntelligentEnrolled) {
                settingAuthState |= 6;
            }
        }

        LogUtil.i(TAG, "getPossibleAuthState()"
                + " FPSetting=" + isFingerSettingOK
                + "/hasFP=" + isFingerEnrolled
                + "/tryCount=" + failCnt
                + "/IrisSetting=" + isIrisSettingOK
                + "/hasIris=" + isIrisEnrolled
                + "/IntelligentSetting=" + isIntelligentScanSettingOK
                + "/hasIntelligent=" + isIntelligentEnrolled
                + "/result=" + Integer.toBinaryString(settingAuthState));
        return settingAuthState;
    }

    /**
     * Gets whether Fingerprint is possible on Device or not.
     *
     * @return true - Fingerprint is possible on Device, false - Fingerprint is not possible on Device.
     */
    public static boolean isFingerPossible() {
        return (getPossibleAuthState() & 1) != 0;
    }

    /**
     * Gets whether Iris is possible on Device or not.
     *
     * @return true - Iris is possible on Device, false - Iris is not possible on Device.
     */
    public static boolean isIrisPossible() {
        return (getPossibleAuthState() & 2) != 0;
    }

    public static boolean isIntelligentPossible() {
        // Both bits of 6 must be set, so Iris alone (2) is not enough.
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && 6 == (getPossibleAuthState() & 6);
    }

    /**
     * Init authentication fail count. When user success Authentication,
     * auth fail count should be cleared.
     */
    public static void initAuthFailCount() {
        setAuthFailCount(0);
    }

    /**
     * Set authentication fail count. Negative values are stored as 0.
     *
     * @param cnt fail count
     */
    public static void setAuthFailCount(int cnt) {
        if (cnt < 0) {
            cnt = 0;
        }
        PropertyPlainUtil.getInstance().setAuthFailCount(cnt);
    }

    /**
     * Get authentication fail count.
     *
     * @return fail count
     */
    public static int getAuthFailCount() {
        return PropertyPlainUtil.getInstance().getAuthFailCount();
    }

    public static int getMaxTryCount() {
        return 5;
    }

    /**
     * Check that authentication fail count is over max number to try authentication.
     * @return true - tried over max number, false - not tried over max number
     */
    public static boolean isOverMaxTried() {
        // Reaching the max counts as over: with 5 stored failures this is true.
        return getAuthFailCount() >= getMaxTryCount();
    }

    /**
     * Check that fingerprint failure waiting time is expired.
     * @return true - waiting time expired, false - waiting time is not expired
     */
    public static boolean isFingerWaitingTimeExpired() {
        return ((System.currentTimeMillis() - PropertyPlainUtil.getInstance().getFingerFailureWaitingTime())
                > 1L) ? true : false;
    }

    /** Gets finger sensor position
     * @return finger sensor position
     */
    public static int getFingerSensorPosition() {
        try {
            // Cached after the first successful read. If the call throws or itself returns -1, the
            // value stays -1 and the read is tried again on the next call.
            if (sFingerSensorPos == -1) {
                sFingerSensorPos = FingerprintController.getInstance().getSensorPosition();
            }
        } catch (Exception e) {
            LogUtil.w(TAG, "exception , get sensor pos : " + e.toString());
        }
        return sFingerSensorPos;
    }

    /** Gets finger sensor area in display
     * @return finger sensor area in display, or null on failure
     */
    public static Rect getFingerSensorAreaInDisplay() {
        try {
            return FingerprintController.getInstance().getSensorAreaInDisplay();
        } catch (Exception e) {
            LogUtil.w(TAG, "exception , get sensor pos : " + e.toString());
            return null;
        }
    }
}
