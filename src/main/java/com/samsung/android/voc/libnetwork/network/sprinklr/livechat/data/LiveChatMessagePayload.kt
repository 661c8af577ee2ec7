/*
 * Typed message body; messageType and text are nullable, and richText defaults to false.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatMessagePayload(
    val messageType: Int? = null,
    val text: String? = null,
    val richText: Boolean = false
)
