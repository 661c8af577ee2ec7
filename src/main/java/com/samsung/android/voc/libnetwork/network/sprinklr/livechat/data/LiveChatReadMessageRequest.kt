/*
 * Wraps one required, non-null message id as a request body.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatReadMessageRequest(
    val messageId: String
)
