/*
 * Identifies a device by its required IMEI; model name, MAC address and serial default to null.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class DeviceIdentifier (
    val imei: String,
    val modelName: String? = null,
    val macAddress: String? = null,
    val serialNumber: String? = null
)
