/*
 * Serializes each property under the key in its SerializedName, not its Kotlin name; devices and
 * uniqueTag default to fixed strings when a caller omits them.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CustomProperties(
    @SerializedName("_c_609b18fdb637cf5e52b897a7") val timeStamp: String,
    @SerializedName("_c_60af7e279932036d58e77066") val devices: String = "Mobile Devices",
    @SerializedName("_c_6516dd5de86b656eb23aff86") val uniqueTag: String = "Yes",
    @SerializedName("_c_60bf66b3e957a069675cf9dc") val modelCode: String,
)
