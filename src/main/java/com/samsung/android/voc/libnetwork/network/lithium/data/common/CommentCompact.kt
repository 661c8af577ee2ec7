/*
 * Holds one comment's display data as a parcelable value, and every field has a default, so an
 * empty instance can be built. The helpers read depth to tell top-level comments from replies and
 * to decide when the parent user is shown. They hand identity checks to Post.matches and read
 * attachments from thumbnailInfo without throwing.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import android.os.Parcelable

import androidx.annotation.Keep

import com.samsung.android.voc.data.lithium.userinfo.UserInfoCompact

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class CommentCompact(
    val id: Int = 0,
    val messageId: String = "",
    val body: String = "",
    val userInfo: UserInfoCompact? = null,
    val parentUserId: Int = 0,
    val parentCommunityUserId: String? = null,
    val parentNickname: String = "",
    val created: Long = 0L,
    val depth: Int = 1,
    val likeCount: Int = 0,
    val myLikeFlag: Boolean = false,
    val ownerFlag: Boolean = false,
    val myReportFlag: Boolean = false,
    val isAcceptedSolution: Boolean = false,
    val isSolutionList: Boolean = false,
    val thumbnailInfo: ThumbnailInfo? = null,
    val parentId: Int = 0,
    val parentMessageId: String? = null,
    val topicId: Int = 0,
    val topicMessageId: String? = null,
    val serverIndex: Int = 0,
    val rootCommentMessageId: String? = null,
) : Parcelable {

    /**
     * Depth 1 marks a top-level comment, and because depth defaults to 1, a default-built comment
     * counts as one.
     */
    fun isParentComment(): Boolean {
        return depth == 1
    }

    /**
     * Only replies at depth 3 or deeper show parent user info, so depth 2 returns false.
     */
    fun isShowParentUserInfo(): Boolean {
        return depth >= 3
    }

    fun match(id: Int, messageId: String): Boolean {
        return Post.matches(this.id, this.messageId, id, messageId)
    }

    /**
     * An out-of-range index is caught and gives null, and a null thumbnailInfo or file list also
     * gives null.
     */
    fun getAttachment(index: Int): FileInfo? {
        return try {
            thumbnailInfo?.files?.get(index)
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Gives zero when thumbnailInfo or its file list is null.
     */
    fun getAttachmentCount(): Int {
        return thumbnailInfo?.files?.size ?: 0
    }

    companion object
}
