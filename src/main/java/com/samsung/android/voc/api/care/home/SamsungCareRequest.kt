/*
 * Carries a device's model id, locale, IMEI, serial number and first service date for a care
 * request; any of them may be null.
 */
package com.samsung.android.voc.api.care.home

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
data class SamsungCareRequest(
    val device_model_id: String?,
    val locale: String?,
    val device_imei: String?,
    val device_serial_number: String?,
    val first_service_date: String?,
)
