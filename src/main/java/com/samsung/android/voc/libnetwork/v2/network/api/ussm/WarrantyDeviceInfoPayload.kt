package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

// warranty
@Keep
data class WarrantyDeviceInfoPayload(
    val imei: String? = null,
    val serial: String? = null,
    val modelName: String,
)
