/*
 * Holds one Lithium comment or reply as a serializable record with mutable fields and helpers that
 * derive display state from them. Depth decides the kind, and attachment lookups read
 * thumbnailInfo's file list without throwing.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import java.io.Serializable

/**
 * Represents a comment response from Lithium for communities or replies.
 *
 * @property depth depth starting at 1.  1: comment, > 1: reply at the depth
 * @property isAcceptedSolution is solution?
 */
@Keep
data class Comment(
    @JvmField var userInfo: UserInfo? = null,
    @JvmField var parentUserInfo: UserInfo? = null,
    @JvmField var myLikeFlag: Boolean = false,
    val post: Post? = null,
    var favoriteFlag: Boolean = false,
    @JvmField var created: String = "",
    var myReportFlag: Boolean = false,
    var ownerFlag: Boolean = false,
    @JvmField var likeCount: Int = 0,
    @JvmField var id: Int = 0,
    var messageId: String? = null,
    var body: String = "",
    @JvmField var thumbnailInfo: ThumbnailInfo? = null,
    @JvmField var parentId: Int = 0,
    @JvmField var parentMessageId: String? = null,
    @JvmField var topicId: Int = 0,
    var topicMessageId: String? = null,
    var depth: Int = 0,
    @JvmField var isAcceptedSolution: Boolean = false,
    @JvmField var rootCommentMessageId: String? = null
) : Serializable {

    /**
     * Yields false when userInfo is null or its isMe is null.
     */
    fun isMyComment(): Boolean = userInfo?.isMe ?: false

    fun isMyLikeFlag(): Boolean = myLikeFlag

    fun isOwnerFlag(): Boolean = ownerFlag

    /**
     * Only depth 1 counts as a top-level comment, so the default depth of 0 is treated as a reply.
     */
    fun isParentComment(): Boolean = depth == 1

    fun isReply(): Boolean = !isParentComment()

    fun isReported(): Boolean = myReportFlag

    /**
     * A reply at depth 3 or deeper answers another reply, so the parent author is shown; a depth-2
     * reply is not.
     */
    val isShowParentUserInfo: Boolean
        get() = depth >= 3

    /**
     * Returns null when thumbnailInfo or its files are null, or when the position is out of range.
     */
    fun getAttachment(attachmentPosition: Int): FileInfo? = try {
        thumbnailInfo?.files?.get(attachmentPosition)
    } catch (e: IndexOutOfBoundsException) {
        null
    }

    /**
     * Zero when no file list is present.
     */
    fun getAttachmentCount() = thumbnailInfo?.files?.size ?: 0

    fun match(id: Int, messageId: String?) = Post.matches(this.id, this.messageId, id, messageId)

    companion object {
        // A fixed serialVersionUID lets stored or passed instances still deserialize after
        // compatible field changes.
        private const val serialVersionUID = 5605306322277891047L
    }
}
