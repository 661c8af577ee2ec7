/*
 * Describes one chat message with its sender fields, optional payload and timestamps; every
 * property except broadcastMessage and deleted is nullable and defaults to null, so any subset may
 * be supplied.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.livechat.data

import androidx.annotation.Keep

@Keep
data class LiveChatMessage(
    val id: String? = null,
    val clientMessageId: String? = null,
    val conversationId: String? = null,
    val text: String? = null,
    val senderChatUserId: String? = null,
    val senderUsername: String? = null,
    val senderProfileImageUrl: String? = null,
    val sender: String? = null,
    val messagePayload: LiveChatMessagePayload? = null,
    val creationTime: Long? = null,
    val updatedTime: Long? = null,
    val senderDetails: LiveChatChatUser? = null,
    val broadcastMessage: Boolean = false,
    val deleted: Boolean = false
)
