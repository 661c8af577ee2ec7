/*
 * Carries one required, non-null conversation id as a request.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatConversationIdRequest(
    val conversationId: String,
)
