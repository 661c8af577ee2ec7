/*
 * Sealed base that gives each gate device type a screen id and an event id, plus a shared wearable
 * JSON key.
 */
package com.samsung.android.voc.diagnosis.gate

import androidx.annotation.Keep

@Keep
sealed class DiagnosticsGateDeviceType(
    open val screenId: String,
    open val eventId: String
) {

    companion object {
        const val WEARABLE_DEVICE_JSON_STRING_KEY = "WearableDeviceJsonString"
    }
}
