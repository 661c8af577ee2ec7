/*
 * Describes a conversation page query: ten items sorted by lastInteractionTime by default, with
 * before, status and open-count flag left null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatFetchConversationsRequest(
    val size: Int = 10,
    val sortKey: String = "lastInteractionTime",
    val before: String? = null,
    val conversationStatus: String? = null,
    val fetchOpenConversationCount: Boolean? = null,
)
