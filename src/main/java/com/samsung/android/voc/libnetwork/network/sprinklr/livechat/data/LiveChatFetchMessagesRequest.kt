/*
 * Parameters for fetching a conversation's messages; by default 20 per page, no cursor, and masked
 * deleted messages excluded.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatFetchMessagesRequest(
    val conversationId: String,
    val size: Int = 20,
    val cursor: String? = null,
    val includeMaskedDeletedMessages: Boolean = false
)
