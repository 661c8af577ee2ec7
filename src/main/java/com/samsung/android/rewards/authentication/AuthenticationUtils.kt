/*
 * Works out which authentication methods the app may offer, as bit masks built from the
 * AVAILABILITY_ constants, and keeps the failure counters that limit them. Device capability comes
 * from FingerprintController and IrisController. Settings, enrollment-related flags and failure
 * counts are read from and written to PropertyPlainUtil, so each result reflects stored state at
 * the moment of the call. getPossibleAuthState is the gated view that the isXxxPossible helpers
 * build on, while getSettingAuthState ignores the failure limits.
 */
package com.samsung.android.rewards.authentication

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import com.samsung.android.rewards.authentication.controller.FingerprintController
import com.samsung.android.rewards.authentication.controller.IrisController
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil

object AuthenticationUtils {
    private val TAG = AuthenticationUtils::class.java.simpleName

    const val AVAILABILITY_PIN = 0x0008
    const val AVAILABILITY_FP = 0x0001
    const val AVAILABILITY_IRIS = 0x0002
    /**
     * Intelligent scan shares the iris bit. 0x0006 is 0b0110, so any mask holding it also reads as
     * iris. A check for intelligent scan alone must compare both bits, as isIntelligentPossible
     * does.
     */
    const val AVAILABILITY_INTELLIGENT_SCAN = 0x0006

    fun isSupportedAuthType(authType: Int): Boolean {
        // True when any bit of authType is supported. For example, passing
        // AVAILABILITY_INTELLIGENT_SCAN on a device with iris but no intelligent scan gives 0b0010
        // and 0b0110 = 0b0010, which is nonzero, so the result is true.
        val isSupported: Boolean = getSupportedAuthType() and authType != 0
        LogUtil.v(TAG, "auhType: 0b${Integer.toBinaryString(authType)} isSupported: $isSupported")
        return isSupported
    }

    /**
     * Reflects hardware and feature support only, not enrollment, settings or failure counts, and
     * the PIN bit is never set here. Intelligent scan is added only inside the iris branch.
     */
    private fun getSupportedAuthType(): Int {
        var authType = 0

        if (FingerprintController.getInstance().isFingerFeatureEnabled) {
            authType = authType or AVAILABILITY_FP
        }

        if (IrisController.getInstance().isIrisSupportedDevice) {
            authType = authType or AVAILABILITY_IRIS

            if (IrisController.getInstance().isIntelligentSupportedDevice) {
                authType = authType or AVAILABILITY_INTELLIGENT_SCAN
            }
        }

        LogUtil.v(TAG, "Supported authType on Device: 0b${Integer.toBinaryString(authType)}")

        return authType
    }

    @JvmStatic
    fun  getPossibleAuthState(): Int {
        val irisController = IrisController.getInstance()

        val isFingerprintSetting = PropertyPlainUtil.getInstance().isFingerprintSetting
        val isIrisSetting = PropertyPlainUtil.getInstance().isIrisSetting
        val isIntelligentScanSetting = PropertyPlainUtil.getInstance().isIntelligentScanSetting

        val hasFingerPrint = FingerprintController.getInstance().hasFingerPrint()
        val isIrisEnrolled = irisController.isIrisEnrolled
        val isIntelligentEnrolled = irisController.isIntelligentEnrolled

        //Check Fair Limit Management
        val tryCount = AuthenticationUtils.getAuthFailCount()
        // The PIN failure counter is held to the same limit from getMaxTryCount. The tryCount
        // above is only logged.
        var isPINAllowed = (PropertyPlainUtil.getInstance().pinFailureCount < AuthenticationUtils.getMaxTryCount())

        // PIN stays available even when the fail limits are reached
        var possibility = AVAILABILITY_PIN
        // Biometric bits are added only while both the fingerprint and PIN counters are below the
        // limit of 5. Iris failures are not checked here. For example, fingerprint set and
        // enrolled with authFailCount 5 returns 0b1000 (PIN only), while authFailCount 2 returns
        // 0b1001.
        if (!isOverMaxTried() && isPINAllowed) {
            if (isFingerprintSetting && hasFingerPrint) possibility =
                possibility or AVAILABILITY_FP
            if (isIrisSetting && isIrisEnrolled) {
                possibility = possibility or AVAILABILITY_IRIS
                // Intelligent scan also needs the feature flag, its own setting and enrollment,
                // and it is nested under iris, so iris must be set and enrolled too.
                if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                    && isIntelligentScanSetting && isIntelligentEnrolled
                ) {
                    possibility = possibility or AVAILABILITY_INTELLIGENT_SCAN
                }
            }
        }

        LogUtil.i(TAG, "getPossibleAuthState()\n" +
                "FPSetting=" + isFingerprintSetting + "/hasFP=" + hasFingerPrint + "/FpTryCount=" + tryCount +
                " \nIrisSetting=" + isIrisSetting + "/hasIris=" + isIrisEnrolled +
                " \nIntelligentSetting=" + isIntelligentScanSetting + "/hasIntelligent=" + isIntelligentEnrolled + " \n" +
                """
            result=${Integer.toBinaryString(possibility)}
            """.trimIndent()
        )
        return possibility
    }

    /**
     * Same setting and enrollment checks as getPossibleAuthState but with no failure-count gate,
     * so it reports what is configured even after the limits are reached. tryCount is read only
     * for the log.
     */
    fun getSettingAuthState(): Int {
        val irisController = IrisController.getInstance()

        val isFingerprintSetting = PropertyPlainUtil.getInstance().isFingerprintSetting
        val isIrisSetting = PropertyPlainUtil.getInstance().isIrisSetting
        val isIntelligentScanSetting = PropertyPlainUtil.getInstance().isIntelligentScanSetting

        val hasFingerPrint = FingerprintController.getInstance().hasFingerPrint()
        val isIrisEnrolled = irisController.isIrisEnrolled
        val isIntelligentEnrolled = irisController.isIntelligentEnrolled

        // Check Fair Limit Management
        val tryCount = getAuthFailCount()

        var possibility = AVAILABILITY_PIN

        if (isFingerprintSetting && hasFingerPrint) {
            possibility = possibility or AVAILABILITY_FP
        }
        if (isIrisSetting && isIrisEnrolled) {
            possibility = possibility or AVAILABILITY_IRIS
            if (RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN")
                && isIntelligentScanSetting && isIntelligentEnrolled
            ) {
                possibility = possibility or AVAILABILITY_INTELLIGENT_SCAN
            }
        }

        LogUtil.i(TAG, "getPossibleAuthState() \n" +
                "FPSetting=" + isFingerprintSetting + "/hasFP=" + hasFingerPrint + "/tryCount=" + tryCount +
                " \nIrisSetting=" + isIrisSetting + "/hasIris=" + isIrisEnrolled +
                " \nIntelligentSetting=" + isIntelligentScanSetting + "/hasIntelligent=" + isIntelligentEnrolled +
                " \n" +
                """
            result=${Integer.toBinaryString(possibility)}
            """.trimIndent())
        return possibility
    }

    @JvmStatic
    fun isFingerPossible(): Boolean {
        return getPossibleAuthState() and AVAILABILITY_FP != 0
    }

    @JvmStatic
    fun isIrisPossible(): Boolean {
        return getPossibleAuthState() and AVAILABILITY_IRIS != 0
    }

    @JvmStatic
    fun isIntelligentPossible(): Boolean {
        // Requires both intelligent bits, not just one. A result of 0b1010 (PIN and iris) masked
        // with 0b0110 gives 0b0010, which is not equal to 0b0110, so the result is false.
        return RewardsFeature.isEanbled("FEATURE_SUPPORT_INTELLIGENT_SCAN") && AVAILABILITY_INTELLIGENT_SCAN ==
                getPossibleAuthState() and AVAILABILITY_INTELLIGENT_SCAN
    }

    // for FingerPrint
    @JvmStatic
    fun getAuthFailCount(): Int {
        return PropertyPlainUtil.getInstance().authFailCount
    }

    @JvmStatic
    fun setAuthFailCount(count: Int) {
        var tryCnt = count

        // Negative counts are stored as 0. There is no upper clamp, and any count at or above
        // getMaxTryCount reads as over the limit.
        if (tryCnt < 0) {
            tryCnt = 0
        }

        PropertyPlainUtil.getInstance().authFailCount = tryCnt
    }

    @JvmStatic
    fun getMaxTryCount(): Int {
        // One limit shared by the fingerprint, iris and PIN failure counters.
        return 5
    }

    @JvmStatic
    fun isOverMaxTried(): Boolean {
        return getAuthFailCount() >= getMaxTryCount()
    }

    fun isAuthOverMaxTried(authType: Int): Boolean {
        // authType must equal one constant exactly. PIN, fingerprint and any combined mask such as
        // 0b0011 fall through to the fingerprint counter.
        return if (authType == AVAILABILITY_IRIS || authType == AVAILABILITY_INTELLIGENT_SCAN) {
            getIrisFailCount() >= getMaxTryCount()
        } else getAuthFailCount() >= getMaxTryCount()
    }

    // for Iris
    @JvmStatic
    fun initIrisFailCount() {
        setIrisFailCount(0)
    }

    @JvmStatic
    fun getIrisFailCount(): Int {
        return PropertyPlainUtil.getInstance().irisFailCount
    }

    @JvmStatic
    fun setIrisFailCount(failCount: Int) {
        LogUtil.d(TAG, "setIrisFailCount: $failCount")
        PropertyPlainUtil.getInstance().irisFailCount = failCount
    }

    fun isFingerWaitingTimeExpired(): Boolean {
        val currentTimeInMillis = System.currentTimeMillis()
        val failureWaitingTime = PropertyPlainUtil.getInstance().fingerFailureWaitingTime

        return currentTimeInMillis - failureWaitingTime > 1
    }

    // for LockTaskMode
    fun isLockTaskMode(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Below API 23 the boolean isInLockTaskMode is used. From 23 on, lockTaskModeState is
        // compared with LOCK_TASK_MODE_NONE, so both pinned and locked states count.
        val isLockTaskMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (activityManager != null && activityManager.isInLockTaskMode){
                LogUtil.d(TAG, "Pin window enabled")
                true
            } else {
                false
            }
        } else {
            // Call Activity Manager with API Level-23 or upper
            if (activityManager != null && activityManager.lockTaskModeState != ActivityManager.LOCK_TASK_MODE_NONE){
                LogUtil.d(TAG, "Pin window enabled");
                true
            } else {
                false
            }
        }

        LogUtil.d(TAG, "isLockTaskMode : $isLockTaskMode")
        return isLockTaskMode
    }
}
