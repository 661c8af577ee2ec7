/*
 * Decides whether biometric verification is turned on and whether the device can use biometrics
 * right now. The stored-flag check folds three separate per-method settings into one biometric
 * flag. The capability check returns BiometricManager's status code and logs each known failure.
 */
package com.samsung.android.rewards.authentication

import android.content.Context
import androidx.biometric.BiometricManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.property.PropertyPlainUtil

fun isUsingBioVerifyMethod(): Boolean {
    var support = PropertyPlainUtil.getInstance().isIntelligentScanSetting()
    support = support.or(PropertyPlainUtil.getInstance().isIrisSetting())
    support = support.or(PropertyPlainUtil.getInstance().isFingerprintSetting())
    // If any of the three per-method flags is set, all three are cleared and the single biometric
    // flag is set instead, so later calls only see that flag; e.g. iris on gives iris off,
    // biometric on, and a true result.
    if (support) {
        PropertyPlainUtil.getInstance().setIntelligentScanSetting(false)
        PropertyPlainUtil.getInstance().setIrisSetting(false)
        PropertyPlainUtil.getInstance().setFingerprintSetting(false)
        PropertyPlainUtil.getInstance().setUsingBiometric(true)
    }
    return support.or(PropertyPlainUtil.getInstance().isUsingBiometric())
}
fun hasBioVerifyMethod(context: Context): Boolean {
    return canAuthenticateBiometric(context) == BiometricManager.BIOMETRIC_SUCCESS
}
fun canAuthenticateBiometric(context: Context): Int {
    val biometricManager = BiometricManager.from(context)
    val result = biometricManager.canAuthenticate()
    when (result) {
        BiometricManager.BIOMETRIC_SUCCESS -> {
            LogUtil.d("VerifyMethodUtils", "checkCanAuthenticate() App can authenticate using biometrics.")
            return result
        }
        BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE ->
            LogUtil.e("VerifyMethodUtils", "checkCanAuthenticate() Biometric features are currently unavailable.")
        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
            LogUtil.e("VerifyMethodUtils", "checkCanAuthenticate() None biometric enrolled.")
        BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
            LogUtil.e("VerifyMethodUtils", "checkCanAuthenticate() No biometric features available on this device.")
    }
    // Status codes other than the three logged ones pass through without a log line; callers
    // compare the result with BIOMETRIC_SUCCESS.
    return result
}
