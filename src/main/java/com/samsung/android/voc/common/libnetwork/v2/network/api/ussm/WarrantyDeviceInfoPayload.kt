/*
 * Warranty lookup body: modelName is required, while imei and serial default to null.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class WarrantyDeviceInfoPayload(
    val imei: String? = null,
    val serial: String? = null,
    val modelName: String,
)
