/*
 * Identifies a device by a required IMEI, with model, MAC and serial optional and null by default.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class DeviceIdentifier(
    val imei: String,
    val modelName: String? = null,
    val macAddress: String? = null,
    val serialNumber: String? = null
)
