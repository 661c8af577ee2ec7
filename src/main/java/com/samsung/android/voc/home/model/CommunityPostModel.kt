/*
 * Models one community post shown on a home card, filled either by Gson from the JSON keys in the
 * annotations or from a network Post through the secondary constructor. Before display, callers
 * run bind with the item's list position. bind stores that index and moves a non-blank cover image
 * URL into the thumbnail model. clickPost later reads the index, picks card and event ids from
 * featuredType, logs the click and opens the detail screen through an action URI. description
 * builds a text from the nickname followed by the subject.
 */
package com.samsung.android.voc.home.model

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.ui.CardIds
import com.samsung.android.voc.data.lithium.userinfo.UserInfo
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import unnamed.BoardRepository
import unnamed.ClickFlags
import unnamed.PrevInfoUtil
import unnamed.ULogger
import unnamed.ULoggerProvider

/**
 * uLogger and itemIndex are transient fields, so Gson neither reads nor writes them. itemIndex
 * stays -1 until bind sets it.
 */
@Keep
data class CommunityPostModel(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("userInfo")
    val userInfo: UserInfo? = null,
    @SerializedName("subject")
    val subject: String? = null,
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("topicId")
    val topicId: String? = null,
    @SerializedName("boardId")
    val boardId: String? = null,
    @SerializedName("boardTitle")
    val boardTitle: String? = null,
    @SerializedName("meta")
    val boardMeta: String? = null,
    @SerializedName("featuredType")
    val featuredType: String? = null,
    @SerializedName("featuredFlag")
    val isFeatured: Boolean = false,
    @SerializedName("hasAcceptedSolution")
    val hasAcceptedSolution: Boolean = false,
    @SerializedName("readOnly")
    val readOnly: Boolean = false,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("thumbnailInfo")
    val thumbnailModel: CommunityThumbnailModel? = null,
    @SerializedName("coverImage")
    private val coverImage: CoverImage? = null,
    @SerializedName("readCount")
    val countRead: Int = 0,
    @SerializedName("commentCount")
    val countComment: Int = 0,
    @SerializedName("likeCount")
    val countLike: Int = 0,
    @Transient
    val uLogger: ULogger = ULoggerProvider.default(),
    @Transient
    var itemIndex: Int = -1
) {

    /**
     * Leaves id, boardMeta, featuredType and coverImage null and readOnly false. With featuredType
     * null, clickPost uses the plain community post ids. The board title comes from the
     * repository's board category, and Post's cover image URL travels inside the thumbnail model
     * instead.
     */
    constructor(post: Post) : this(
        null,
        post.userInfo,
        post.subject,
        post.body,
        post.topicCanonicalId,
        post.boardId,
        boardName(post.boardId),
        null,
        null,
        post.featuredFlag,
        post.hasAcceptedSolution,
        false,
        post.created,
        thumbnailOf(post),
        null,
        post.readCount,
        post.commentCount,
        post.likeCount
    )

    companion object {
        const val FEATURED_TYPE_COMMUNITY = "community"
        const val FEATURED_TYPE_EDITOR_PICKS = "featured_topic"
        const val FEATURED_TYPE_BEST_USER_POSTS = "best_topic"
        const val FEATURED_TYPE_GALAXY_GALLERY = "featured_media"

        private fun boardName(boardId: String?): String? =
            BoardRepository.instance.findBoard(boardId)?.category?.name

        // Returns null whenever the post lacks thumbnail info, even if it has a cover image.
        private fun thumbnailOf(post: Post): CommunityThumbnailModel? {
            val thumbnailInfo = post.thumbnailInfo ?: return null
            val coverImage = post.coverImage
            return CommunityThumbnailModel(thumbnailInfo, coverImage?.fileUrl)
        }

        private const val BASE_DETAIL_URL = "voc://activity/community/detail"
        private const val DELIMITER = ", "
    }

    /**
     * Returns this so the call can be chained. When coverImage or its URL is null or blank, the
     * thumbnail keeps its own image.
     */
    fun bind(itemIndex: Int): CommunityPostModel {
        this.itemIndex = itemIndex
        // A non-blank cover image replaces the thumbnail's image
        coverImage?.fileUrl?.takeIf { it.isNotBlank() }?.let {
            thumbnailModel?.coverImage = it
        }
        return this
    }

    fun clickPost(view: View, extras: String? = null) {
        // With no topic id there is nothing to open, so nothing is logged and no navigation
        // happens.
        if (topicId == null) {
            println("Topic id is null")
            return
        }

        val option = Bundle()
        var cardId = CardIds.Discover.COMMUNITY_POST
        var eventId = "EEP85"
        // Any other value, including FEATURED_TYPE_COMMUNITY and null, keeps COMMUNITY_POST with
        // EEP85.
        when (featuredType) {
            FEATURED_TYPE_BEST_USER_POSTS -> {
                cardId = CardIds.Discover.BEST_USER_POST
                eventId = "EEP67"
            }
            FEATURED_TYPE_EDITOR_PICKS -> {
                cardId = CardIds.Discover.MEMBERS_PICK
                eventId = "EEP84"
            }
            FEATURED_TYPE_GALAXY_GALLERY -> {
                cardId = CardIds.Discover.GALAXY_GALLERY
                eventId = "EEP69"
            }
        }
        option.putString("referer", "SEP1/$eventId")
        // The card position falls back to -1 when the view tag is missing or not an Int. itemIndex
        // + 1 makes the item position one-based, so an unbound model reports 0.
        option.putString("prevInfo", PrevInfoUtil.makePrevInfo(cardId, topicId, view.getTag(R.id.tag_card_position) as? Int
            ?: -1, itemIndex + 1))
        ClickFlags.clicked = true
        uLogger.send("SEP1", eventId, refererId = extras)
        ActionUri.GENERAL.perform(view.context, "$BASE_DETAIL_URL?topicId=$topicId&categoryId=$boardId", option)
    }

    fun getNickname(): String? = userInfo?.nickname

    fun getAvatarUrl(): String? = userInfo?.avatarUrl

    fun getCoverImageUrl(): String? = coverImage?.fileUrl

    fun appendNickName(sb: StringBuilder) {
        getNickname()?.apply {
            sb.append(this)
        }
    }

    fun appendTitle(sb: StringBuilder) {
        subject?.apply {
            sb.append(DELIMITER)
            sb.append(this)
        }
    }

    /**
     * Example: nickname "n1" with subject "Hi" gives "n1, Hi". A missing nickname gives ", Hi",
     * because the delimiter is added whenever the subject exists.
     */
    fun description(): String {
        val stringBuilder = StringBuilder()
        appendNickName(stringBuilder)
        appendTitle(stringBuilder)

        return stringBuilder.toString()
    }

    @Keep
    data class CoverImage(@SerializedName("fileUrl") val fileUrl: String? = null)

    /**
     * True only when boardMeta is exactly "galaxy-gallery"; null gives false. This check is
     * separate from FEATURED_TYPE_GALAXY_GALLERY.
     */
    fun isGalaxyGallery(): Boolean = "galaxy-gallery".equals(boardMeta)
}
