/*
 * Decides whether the device can run the S Pen connectivity check, using the platform version,
 * floating-feature flags and system settings. The class also holds one checker object for each
 * interface it implements. The checks run in order, and the first one that fails returns false.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.interactive

import android.provider.Settings
import androidx.compose.runtime.internal.StabilityInferred
import com.samsung.android.feature.SemFloatingFeature
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.isOneUiVersionAtLeast
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
class SPenConnectivityHelper : SPenInsertStatusChecker, SPenConnectivityChecker, SPenMagneticDetectedChecker {
    private val insertStatusChecker: SPenInsertStatusCheckerImpl = SPenInsertStatusCheckerImpl()
    private val connectivityChecker: SPenConnectivityCheckerImpl = SPenConnectivityCheckerImpl()
    private val magneticDetectedChecker: SPenMagneticDetectedCheckerImpl = SPenMagneticDetectedCheckerImpl()

    companion object {
        @JvmStatic
        fun isSPenConnectivityCheckSupported(): Boolean {
            if (!isOneUiVersionAtLeast(60000)) {
                return false
            }
            if (!SemFloatingFeature.getInstance().getBoolean("SEC_FLOATING_FEATURE_COMMON_SUPPORT_BLE_SPEN")) {
                return false
            }
            val spenGarageSpec = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_SPEN_GARAGE_SPEC")
            // A null or empty garage spec passes this step; any spec that contains no_charge=all
            // rules the check out.
            if (!spenGarageSpec.isNullOrEmpty() && spenGarageSpec.contains("no_charge=all")) {
                return false
            }
            val bundledSpec = SemFloatingFeature.getInstance().getString("SEC_FLOATING_FEATURE_FRAMEWORK_CONFIG_SPEN_GARAGE_SPEC")
            // The same garage spec key is read again; a spec without bundled=false takes the else
            // branch and is supported.
            return if (!bundledSpec.isNullOrEmpty() && bundledSpec.contains("bundled=false")) {
                // An unbundled pen is supported only when the digitizer is enabled and pen usage was detected.
                val penDigitizerEnabled = Settings.System.getInt(ContextProvider.getContext().getContentResolver(), "pen_digitizer_enabled", 1) != 0
                // The digitizer setting counts as enabled when it is absent, but usage detection,
                // read for user 0, defaults to 0, so a device where it is unset fails.
                penDigitizerEnabled && Settings.System.semGetIntForUser(ContextProvider.getContext().getContentResolver(), "pen_usage_detected", 0, 0) == 1
            } else {
                true
            }
        }
    }
}
