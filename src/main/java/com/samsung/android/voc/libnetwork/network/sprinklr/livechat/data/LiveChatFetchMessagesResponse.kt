/*
 * One page of fetched messages; messages and totalCount may be null, while hasMore and
 * ignoredConversation default to false.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatFetchMessagesResponse(
    val messages: List<LiveChatMessage>? = null,
    val hasMore: Boolean = false,
    val totalCount: Int? = null,
    val beforeCursor: String? = null,
    val afterCursor: String? = null,
    val ignoredConversation: Boolean = false
)
