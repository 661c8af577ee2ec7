/*
 * Holds one page of conversations, with hasMore defaulting to false, plus an optional total count
 * and before and after strings.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatFetchConversationsResponse(
    val conversations: List<LiveChatConversation>? = null,
    val hasMore: Boolean = false,
    val totalCount: Int? = null,
    val before: String? = null,
    val after: String? = null,
)
