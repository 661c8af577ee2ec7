/*
 * Wraps a message-list reply: status text, message and HTTP code, plus the data and free-form
 * metadata keyed by string.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class MessageListResp(
    val status: String?,
    val message: String?,
    val http_code: Int?,
    val data: Data?,
    val metadata: Map<String, Any>?
)
