/*
 * Wraps one conversation, which is null when none is given.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatCreateConversationResponse(
    val conversation: LiveChatConversation? = null,
)
