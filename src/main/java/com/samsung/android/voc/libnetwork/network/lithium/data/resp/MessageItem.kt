/*
 * Holds one message; every field is nullable, and author, metrics, kudos, replies, videos, cover
 * image, conversation, user context and board are each their own nested types.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class MessageItem(
    val type: String?,
    val id: String?,
    val view_href: String?,
    val author: Author?,
    val subject: String?,
    val body: String?,
    val post_time: String?,
    val metrics: Metrics?,
    val kudos: Kudos?,
    val replies: Replies?,
    val videos: Videos?,
    val cover_image: CoverImage?,
    val conversation: Conversation?,
    val user_context: UserContext?,
    val board: Board?
)
