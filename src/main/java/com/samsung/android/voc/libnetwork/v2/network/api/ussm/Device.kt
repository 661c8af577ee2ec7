/*
 * An IMEI plus an optional model name that defaults to null.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class Device(
    val imei: String,
    val modelName: String? = null
)
