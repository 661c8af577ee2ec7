/*
 * Holds the result of sending a reply; the endpoint version is read from the JSON key
 * endpoint_ver.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendReplyResp(
    @SerializedName("endpoint_ver")
    val endpointVer: String,
    val errorCode: Int,
    val id: Int,
    val error: String,
    val status: String,
)
