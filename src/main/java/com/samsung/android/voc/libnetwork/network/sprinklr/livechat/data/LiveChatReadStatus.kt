/*
 * Holds a chat user's read position and unread count; every field is nullable and defaults to null
 * when absent.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatReadStatus(
    val chatUserId: String? = null,
    val messageId: String? = null,
    val readUptoTime: Long? = null,
    val lastMessageTime: Long? = null,
    val unreadCount: Int? = null
)
