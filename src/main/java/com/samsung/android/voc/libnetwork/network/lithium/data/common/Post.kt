/*
 * Post holds one post's fields and is serializable, with defaults that let an instance be built
 * empty. Two posts count as the same post when both have non-blank message ids that match;
 * otherwise their numeric ids must match. Other methods derive display data from the fields: an
 * attachment label, a new-post check, canonical id strings and a cover image. The liked-users
 * methods edit the list inside likedUsers in place.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import android.content.Context
import androidx.annotation.Keep
import com.samsung.android.voc.R
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import java.io.Serializable
import com.samsung.android.voc.libnetwork.util.DateUtil
import unnamed.PostItem
import unnamed.PostItemImpl

@Keep
data class Post(
    @JvmField var id: Int = 0,
    @JvmField var messageId: String = "",
    @JvmField var topicMessageId: String? = null,
    @JvmField var subject: String? = null,
    @JvmField var userInfo: UserInfo? = null,
    @JvmField var userProfileCard: UserProfileCard? = null,
    @JvmField var myLikeFlag: Boolean = false,
    @JvmField var boardTitle: String? = null,
    @JvmField var favoriteFlag: Boolean = false,
    @JvmField var created: String? = null,
    @JvmField var readFlag: Boolean = false,
    @JvmField var hasAcceptedSolution: Boolean = false,
    @JvmField var myReportFlag: Boolean = false,
    @JvmField var likeCount:Int = 0,
    @JvmField var body: String? = null,
    @JvmField var readCount:Int = 0,
    @JvmField var readOnly: Boolean = false,
    @JvmField var parentId: String? = null,
    @JvmField var commentCount:Int = 0,
    @JvmField var topicId:Int = 0,
    @JvmField var depth:Int = 0,
    @JvmField var winner: Boolean = false,
    @JvmField var readableUrl: String? = null,
    @JvmField var meta: String? = null,
    @JvmField var featuredFlag: Boolean = false,
    @JvmField var pinnedFlag: Boolean = false,
    @JvmField var boardId: String? = null,
    @JvmField var isPromoted: Boolean = false,
    @JvmField var likedUsers: LikedUserList? = null,
    @JvmField var thumbnailInfo: ThumbnailInfo? = null,
    @JvmField var ModeratorFlag: ArrayList<Boolean>? = null,
    @JvmField var msglabels:String? = null,
    @JvmField var coverImage: PostCoverImage? = null,

    // AI generated content detection status
    @JvmField val isAiGeneratedChecked: Boolean? = null,
    @JvmField val isAiGeneratedImageDetected: Boolean? = null,
): Serializable {
    companion object {
        /**
         * isNew compares this against the milliseconds elapsed since created.
         */
        const val NEW_BADGE_INTERVAL = 120 * 60 * 1000L // 2 hours
        @JvmField
        var POST_ID_INVALID = -1

        /**
         * Static entry point for Java callers. For example, (5,"a",7,"a") is true because both
         * message ids are present, and (5,"",5,"b") falls back to the numeric ids and is also
         * true.
         */
        @JvmStatic
        fun matches(id: Int, messageId: String?, otherId: Int, otherMessageId: String?): Boolean {
            return matchesMessage(id, messageId, otherId, otherMessageId)
        }

        // Compares by message id when both are present, otherwise by numeric id
        private fun matchesMessage(id: Int, messageId: String?, otherId: Int, otherMessageId: String?): Boolean {
            // A blank message id counts as absent, so a whitespace-only id falls through to the
            // numeric comparison.
            if (!messageId.isNullOrBlank() && !otherMessageId.isNullOrBlank()) {
                return messageId == otherMessageId
            }
            return id == otherId
        }
    }
    // This is declared in the body, so it is left out of the generated equals, hashCode, copy and
    // toString.
    var isUpdated: Boolean = false
    /** The post's page on the web, which the answer names readableUrl. */
    fun getWebUrl(): String? = readableUrl
    // The loop's image and video counts only choose which plural to use. The number shown is
    // attachedFileCount, and the label ends with a space. If no file is an image or a video, the
    // builder is empty.
    fun getAttachedFileCountString(context: Context): StringBuilder {
        var imageCount = 0
        var videoCount = 0
        thumbnailInfo?.files?.forEach {
            if (it.isImageFile()) {
                imageCount++
            } else if (it.isVideoFile()) {
                videoCount++
            }
        }
        val sb = StringBuilder()
        // This is 0 when thumbnailInfo or its count is null. For example, 2 images, 1 video and a
        // count of 3 select count_image_or_video and show 3.
        val totalCount = thumbnailInfo?.attachedFileCount?.toInt() ?: 0
        if (imageCount > 0 && videoCount > 0) {
            sb.append(context.resources.getQuantityString(R.plurals.count_image_or_video, totalCount, totalCount))
                .append(' ')
        } else if (imageCount > 0) {
            sb.append(context.resources.getQuantityString(R.plurals.count_image, totalCount, totalCount)).append(' ')
        } else if (videoCount > 0) {
            sb.append(context.resources.getQuantityString(R.plurals.count_video, totalCount, totalCount)).append(' ')
        }
        return sb
    }

    /** Adds the user first in the users who like the post (once), as the post page lists them. */
    fun addLikedUser(user: UserInfo) {
        // This reuses the existing list, or creates one and stores it in likedUsers, so the edits
        // below change the post itself.
        val users = likedUsers?.userInfo ?: ArrayList<UserInfo>().also { likedUsers = LikedUserList(it) }
        // Removing any entry with the same userId means a repeat call moves the user to the front
        // instead of adding a duplicate.
        users.removeAll { it.userId == user.userId }
        users.add(0, user)
    }

    fun removeLikedUser(userId: Int) {
        // Does nothing when likedUsers or its list is null.
        likedUsers?.userInfo?.removeAll { it.userId == userId }
    }

    fun isEditable(): Boolean = isMyPost()
    fun isMyPost(): Boolean = userInfo?.isMe ?: false
    fun isNew(): Boolean {
        val postTime = DateUtil.getMilliSecFromLithiumDate(created)
        val currentTime = System.currentTimeMillis()

        // A created time in the future gives a negative difference, so that post also counts as
        // new.
        return currentTime - postTime < NEW_BADGE_INTERVAL
    }

    // Uses the same rule as the companion matches, with this post on the left.
    fun match(id: Int, messageId: String?): Boolean {
        return matchesMessage(this.id, this.messageId, id, messageId)
    }

    fun getCanonicalId(): String {
        // For example, an empty messageId with id 42 gives "42".
        return if (messageId.isBlank()) id.toString() else messageId
    }

    fun getTopicCanonicalId(): String {
        // The order is topicMessageId, then a positive topicId, then the post's own canonical id.
        if (!topicMessageId.isNullOrBlank()) {
            // topicMessageId is a mutable property, so Kotlin cannot smart-cast it and the cast is
            // written out.
            return topicMessageId as String
        }
        return if (0 < topicId) {
            topicId.toString()
        } else {
            getCanonicalId()
        }
    }

    fun toItemPost(topRound: Boolean, bottomRound: Boolean, isGalleryPost: Boolean = false): PostItem {
        return PostItemImpl(this, topRound, bottomRound, isGalleryPost)
    }

    fun getCoverImageOrDefault(): PostCoverImage? {
        // A cover image counts only when its id is non-null; otherwise the first attached file is
        // used, and the result is null if there are none.
        if (coverImage?.id != null) {
            return coverImage
        }

        val coverImageInfo: FileInfo? = thumbnailInfo?.files?.let { attachedFiles ->
            if (attachedFiles.isEmpty().not()) {
                attachedFiles.firstOrNull()
            } else null
        }

        return coverImageInfo?.let {
            // Both numeric arguments are passed as 0 because FileInfo supplies no values for them
            // here.
            PostCoverImage(
                it.id,
                it.fileName,
                it.fileUrl,
                it.fileType,
                0,
                0,
                it.imageVariants
            )
        }
    }

    // Only an exact true in either flag counts, so null or false in both gives false.
    val containsAiContents: Boolean
        get() = isAiGeneratedChecked == true || isAiGeneratedImageDetected == true
}
