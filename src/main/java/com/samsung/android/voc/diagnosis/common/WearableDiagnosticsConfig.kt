/*
 * Reads the wearable diagnostics test settings from the app's default SharedPreferences, with each
 * key taken from a string resource. A master boolean switch gates isFakeConfigEnabled. The
 * per-device getters parse stored strings to Int and fall back to a default when nothing is
 * stored; only watch and buds have keys.
 */
package com.samsung.android.voc.diagnosis.common

import android.content.SharedPreferences
import android.preference.PreferenceManager

import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.util.StringUtil
import com.samsung.android.voc.diagnosis.R

/**
 * Resolved on first access, so CommonData's app context must already be set by then.
 */
private val sharedPreferences: SharedPreferences =
    PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().appContext)

fun isWearableDiagnosticsConfigEnabled(): Boolean {
    return sharedPreferences.getBoolean(StringUtil.getString(R.string.preference_key_wearable_diagnostics_configure), false)
}

fun getWearableDiagnosticsConfigValue(deviceType: DiagnosisDeviceType): Int {
    val key = when (deviceType) {
        DiagnosisDeviceType.WATCH -> StringUtil.getString(R.string.preference_key_wearable_diagnostics_watch)
        DiagnosisDeviceType.BUDS -> StringUtil.getString(R.string.preference_key_wearable_diagnostics_buds)
        else -> null
    }
    // With nothing stored, the default "-1" yields -1; a stored non-numeric string makes toInt
    // throw.
    return sharedPreferences.getString(key, "-1")?.toInt() ?: -1
}

fun getBudsCableChargingErrorType(): String =
    sharedPreferences.getString(StringUtil.getString(R.string.preference_key_wearable_diagnostics_buds_cable_charging_error), "") ?: ""

fun getBudsWirelessChargingErrorType(): String =
    sharedPreferences.getString(StringUtil.getString(R.string.preference_key_wearable_diagnostics_buds_wireless_charging_error), "") ?: ""

fun isFakeConfigDeviceEnabled(): Boolean = isWearableDiagnosticsConfigEnabled()

fun getWearableDeviceConfigValue(type: DiagnosisDeviceType): Int {
    val key = when (type) {
        DiagnosisDeviceType.WATCH -> StringUtil.getString(R.string.preference_key_wearable_diagnostics_watch_device)
        DiagnosisDeviceType.BUDS -> StringUtil.getString(R.string.preference_key_wearable_diagnostics_buds_device)
        else -> null
    }
    return sharedPreferences.getString(key, "0")?.toInt() ?: 0
}

/**
 * True only when the master switch is on and the stored value is positive. Stored "2" gives true,
 * while "0", "-1" or the switch off give false.
 */
fun isFakeConfigEnabled(deviceType: DiagnosisDeviceType): Boolean =
    if (isWearableDiagnosticsConfigEnabled()) getWearableDiagnosticsConfigValue(deviceType) > 0 else false
