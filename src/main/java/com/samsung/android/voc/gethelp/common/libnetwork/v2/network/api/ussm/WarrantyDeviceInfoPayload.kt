/*
 * Identifies a device by its required model name, with IMEI and serial optional.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class WarrantyDeviceInfoPayload(
    val imei: String? = null,
    val serial: String? = null,
    val modelName: String
)
