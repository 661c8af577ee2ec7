/*
 * Builds integer bit masks for which biometric unlock methods the device supports and which the
 * user may use right now. Bit 1 comes from the fingerprint controller, bit 2 from the iris
 * controller, and 6 adds bit 4 for intelligent scan on top of iris. Each call reads device
 * capability, user settings, enrollment and failure counters fresh from the controller singletons
 * and the property store. The only state held here is the cached sensor position. The
 * is...Possible helpers test bits of getPossibleAuthState, and the fail-count accessors feed the
 * retry limit that removes every biometric bit once it is reached.
 */
package com.samsung.android.rewards.authentication.controller;

import android.graphics.Rect;

import com.samsung.android.rewards.common.feature.RewardsFeature;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

public class AuthenticationUtils {

    private static final String TAG = AuthenticationUtils.class.getSimpleName();
    /**
     * Cached sensor position, where -1 means not read yet, so a lookup that throws or returns -1
     * is tried again on the next call.
     */
    private static int sFingerSensorPos = -1;
    private AuthenticationUtils(){}

    public static boolean isSupportedAuthType(int authType) {
        // Any shared bit counts as supported: a device mask of 3 with authType 6 gives 3 & 6 = 2,
        // so this returns true even though bit 4 is unset.
        boolean isSupported = (getSupportedAuthType() & authType) != 0;
        LogUtil.v(TAG, "auhType="+Integer.toBinaryString(authType) + " isSupported=" + isSupported);
        return isSupported;
    }

    public static int getSupportedAuthType(){
        int authType = 0;

        if (FingerprintController.getInstance().isFingerFeatureEnabled()) {
            authType |= 1;
        }

        if (IrisController.getInstance().isIrisSupportedDevice()) {
            authType |= 2;
            if (IrisController.getInstance().isIntelligentSupportedDevice()) {
                // ORing 6 adds bit 4 and keeps bit 2, so a device with all three capabilities
                // reports 7 (binary 111).
                authType |= 6;
            }
        }
        LogUtil.v(TAG, "Supported authType on Device = " + Integer.toBinaryString(authType));
        return authType;
    }

    public static int getPossibleAuthState() {
        IrisController irisCtlr = IrisController.getInstance();
        boolean fpSetting = PropertyPlainUtil.getInstance().isFingerprintSetting();
        boolean irisSetting = PropertyPlainUtil.getInstance().isIrisSetting();
        boolean irisIntelligent = PropertyPlainUtil.getInstance().isIntelligentScanSetting();
        boolean hasFP = FingerprintController.getInstance().hasFingerPrint();
        boolean hasIris = irisCtlr.isIrisEnrolled();
        boolean hasIrisIntelligent = irisCtlr.isIntelligentEnrolled();
        int fpTryCount = getAuthFailCount();
        // The PIN has its own failure counter, and reaching 5 blocks biometrics just as the shared
        // auth counter does.
        boolean pinTryCountAvailable = PropertyPlainUtil.getInstance().getPinFailureCount() < 5;

        // Bit 8 is set in every result, so with all biometrics blocked the method returns 8 alone.
        int result = 8;
        boolean overMaxTried = isOverMaxTried();
        // Either limit blocks all biometric bits, whatever the settings and enrollments are.
        if (!overMaxTried && pinTryCountAvailable) {
            if (fpSetting && hasFP) {
                result |= 1;
            }
            if (irisSetting && hasIris) {
                result |= 2;
                // Intelligent scan needs the feature flag, the setting and an enrollment, plus the
                // iris conditions above. With everything enabled the result is 8|1|2|6 = 15
                // (binary 1111).
                if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                        irisIntelligent && hasIrisIntelligent) {
                    result |= 6;
                }
            }
        }

        LogUtil.i(TAG, "getPossibleAuthState() FPSetting="+fpSetting+"/hasFP="+hasFP+"/FpTryCount="+fpTryCount+"/IrisSetting="+irisSetting+"/hasIris="+hasIris+"/IntelligentSetting="+irisIntelligent+"/hasIntelligent="+hasIrisIntelligent+"/result="+Integer.toBinaryString(result));
        return result;
    }

    // This method don't consider exception case like 1. max try count, 2. last input auth type (iris or intelligent), 3. irisFailCount.
    public static int getSettingAuthState() {
        // Builds the same mask as getPossibleAuthState but skips the fail-count and PIN gates, so
        // a locked-out user with fingerprint enabled and enrolled still gets 9.
        IrisController irisCtlr = IrisController.getInstance();
        boolean fpSetting = PropertyPlainUtil.getInstance().isFingerprintSetting();
        boolean irisSetting = PropertyPlainUtil.getInstance().isIrisSetting();
        boolean irisIntelligent = PropertyPlainUtil.getInstance().isIntelligentScanSetting();
        boolean hasFP = FingerprintController.getInstance().hasFingerPrint();
        boolean hasIris = irisCtlr.isIrisEnrolled();
        boolean hasIrisIntelligent = irisCtlr.isIntelligentEnrolled();
        int fpTryCount = getAuthFailCount();

        int result = 8;
        if (fpSetting && hasFP) {
            result |= 1;
        }
        if (irisSetting && hasIris) {
            result |= 2;
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
                    irisIntelligent && hasIrisIntelligent) {
                result |= 6;
            }
        }

        LogUtil.i(TAG, "getPossibleAuthState() FPSetting="+fpSetting+"/hasFP="+hasFP+"/tryCount="+fpTryCount+"/IrisSetting="+irisSetting+"/hasIris="+hasIris+"/IntelligentSetting="+irisIntelligent+"/hasIntelligent="+hasIrisIntelligent+"/result="+Integer.toBinaryString(result));
        return result;
    }

    ////////////////////////////////////// Finger Feature //////////////////////////////////////////
    public static boolean isFingerPossible() {
        return (getPossibleAuthState() & 1) != 0;
    }

    //////////////////////////////////////// Iris Feature ////////////////////////////////////////////
    public static boolean isIrisPossible() {
        return (getPossibleAuthState() & 2) != 0;
    }

    public static boolean isIntelligentPossible() {
        // Requires both bits 2 and 4: an iris-only mask of 11 gives 11 & 6 = 2, which is not 6, so
        // the result is false.
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") &&
            (getPossibleAuthState() & 6) == 6;
    }

    ////////////////////////////////////// Common Feature //////////////////////////////////////////
    public static int getMaxTryCount() {
        // This single limit of 5 is used for both the shared auth counter and the iris counter.
        return 5;
    }

    public static void setAuthFailCount(int authFailCount) {
        // Negative counts are stored as 0.
        if (authFailCount < 0) {
            authFailCount = 0;
        }

        PropertyPlainUtil.getInstance().setAuthFailCount(authFailCount);
    }

    public static int getAuthFailCount() {
        return PropertyPlainUtil.getInstance().getAuthFailCount();
    }

    public static boolean isOverMaxTried() {
        return getAuthFailCount() >= getMaxTryCount(); // Check the maximum try count particularly FP, Iris
    }

    public static boolean isAuthOverMaxTried(int authType) {
        boolean overTried = true;

        switch (authType) {
            // Iris and intelligent scan share the iris counter. Any other type, fingerprint (1)
            // included, uses the shared auth counter, so authType 1 with 5 auth failures returns
            // true.
            case 2:
            case 6:
                overTried = getIrisFailCount() < getMaxTryCount() ? false : true;
                break;

            default:
                overTried = getAuthFailCount() < getMaxTryCount() ? false : true;
        }

        return overTried;
    }

    public static void initIrisFailCount() {
        setIrisFailCount(0);
    }

    public static void setIrisFailCount(int irisFailCount) {
        LogUtil.d(TAG, "setIrisFailCount: "+irisFailCount);
        PropertyPlainUtil.getInstance().setIrisFailCount(irisFailCount);
    }

    public static int getIrisFailCount() {
        return PropertyPlainUtil.getInstance().getIrisFailCount();
    }

    public static boolean isFingerWaitingTimeExpired() {
        // Compares the current clock with the stored waiting time in milliseconds: any gap above 1
        // ms counts as expired, and a stored time in the future gives false.
        if ((System.currentTimeMillis() - PropertyPlainUtil.getInstance().getFingerFailureWaitingTime()) > 1) {
            return true;
        } else {
            return false;
        }
    }

    public static int getFingerSensorPosition() {
        try {
            // The controller is asked only while the cache still holds -1.
            if (sFingerSensorPos == -1) {
                sFingerSensorPos = FingerprintController.getInstance().getSensorPosition();
            }
        } catch (Exception e) {
            // On an exception the cache keeps -1, and the caller receives -1.
            LogUtil.w(TAG, "exception , get sensor pos : " + e.toString());
        }
        return sFingerSensorPos;
    }

    public static Rect getFingerSensorAreaInDisplay() {
        try {
            // Nothing is cached here, so the controller is queried on every call, and an exception
            // makes the method return null.
            return FingerprintController.getInstance().getSensorAreaInDisplay();
        } catch (Exception e) {
            LogUtil.w(TAG, "exception , get sensor pos : " + e.toString());
        }
        return null;
    }
}
