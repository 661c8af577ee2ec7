/*
 * Carries a required recipient id; the conversation type defaults to "ONE_ON_ONE".
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatNewConversationRequest(
    val recipientChatUserId: String,
    val conversationType: String = "ONE_ON_ONE"
)
