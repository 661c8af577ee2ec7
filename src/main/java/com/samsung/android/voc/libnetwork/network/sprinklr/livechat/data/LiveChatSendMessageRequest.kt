package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

/**
 * Request body for sending a live chat message.
 */
@Keep
internal data class LiveChatSendMessageRequest(
    val conversationId: String,
    val text: String,
)
