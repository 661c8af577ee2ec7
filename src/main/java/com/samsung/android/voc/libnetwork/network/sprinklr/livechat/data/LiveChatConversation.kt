/*
 * Holds one chat conversation as data: ids, participants, times, closed and deleted flags, last
 * message, chat users keyed by string and read statuses.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from removing or renaming these fields; every field except closed and
 * deleted, which default to false, defaults to null.
 */
@Keep
data class LiveChatConversation(
    val id: String? = null,
    val appId: String? = null,
    val conversationType: String? = null,
    val participants: List<String>? = null,
    val creationTime: Long? = null,
    val lastMessageId: String? = null,
    val lastInteractionTime: Long? = null,
    val closed: Boolean = false,
    val deleted: Boolean = false,
    val initiatedByChatUserId: String? = null,
    val lastMessage: LiveChatMessage? = null,
    val chatUserMap: Map<String, LiveChatChatUser>? = null,
    val readStatusList: List<LiveChatReadStatus>? = null,
)
