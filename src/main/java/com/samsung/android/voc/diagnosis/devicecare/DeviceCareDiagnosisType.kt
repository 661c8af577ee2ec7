package com.samsung.android.voc.diagnosis.devicecare

import androidx.annotation.StringRes
import com.samsung.android.voc.diagnosis.R

/**
 * Names the two device care diagnosis kinds, each pairing a title string resource, a message
 * string resource and a screen id string.
 */
enum class DeviceCareDiagnosisType constructor(
    @StringRes val title: Int,
    @StringRes val message: Int,
    val screenId: String
) {
    APP_BATTERY_USAGE(R.string.diagnosis_battery_usage_diagnosis_title, R.string.diagnosis_no_app_using_too_much_battery, "SDN2"),
    APP_SAFETY(R.string.diagnosis_safety_diagnosis_title, R.string.diagnosis_no_app_safety_issue_detected, "SDN3")
}
