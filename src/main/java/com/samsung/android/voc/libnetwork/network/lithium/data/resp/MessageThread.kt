/*
 * Describes one conversation thread with its subject, conversant, latest message and unread flag;
 * conversationId defaults to null when the constructor is called without it.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageThread(
    val threadId: Int,
    val conversationId: String? = null,
    @SerializedName("latest_message")
    val latestMessage: LatestMessage?,
    val subject: String,
    val conversant: Sender,
    val unread: Boolean
)
