/*
 * Adapts a Sprinklr home-feed response into the community model that the home screen reads, with
 * every part derived from the nullable cards. The four featured post cards are filtered, numbered
 * per card and joined into one list, which buildCommunityCardModels groups into per-type card
 * models that getCommunityCardModel looks up. Contest and notification data come from their own
 * cards. Lazy values are computed once and then cached, while untactCarePosts and postSize are
 * recomputed on every read.
 */
package com.samsung.android.voc.home.model

import android.util.Log
import androidx.annotation.Keep
import com.samsung.android.voc.R
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.data.sprinklr.message.SprinklrExternalMessage
import com.samsung.android.voc.libnetwork.network.sprinklr.homefeed.SprinklrCategoryFeedCards
import com.samsung.android.voc.libnetwork.network.sprinklr.homefeed.SprinklrCategoryFeedContest
import com.samsung.android.voc.libnetwork.network.sprinklr.homefeed.SprinklrCategoryFeedPostCard

/**
 * The backing fields of categoryManager and uLogger are marked transient, so serializers that
 * honor that flag skip them and the defaults apply when none are passed.
 */
@Keep
data class SprinklrCommunityModel(
    val cards: SprinklrCategoryFeedCards? = null,
    @Transient private val categoryManager: CategoryManager = CategoryManager.DEFAULT,
    @Transient private val uLogger: ULogger = ULoggers.createDefault(),
) : CommunityModel {

    private val posts: List<CommunityPostModel> by lazy {
        // Order is editor picks, best user posts, gallery, then general community, and a missing
        // card contributes an empty list.
        toPostModels(cards?.featuredTopicCard, CommunityCardModel.FeaturedType.EditorPicks) +
            toPostModels(cards?.topUserPostCard, CommunityCardModel.FeaturedType.BestUserPosts) +
            toPostModels(cards?.galaxyGalleryCard, CommunityCardModel.FeaturedType.GalaxyGallery) +
            toPostModels(cards?.generalPostCard, CommunityCardModel.FeaturedType.Community)
    }

    override val webCommunityCardModel: WebCommunityCardModel by lazy {
        WebCommunityCardModel()
    }

    override val contestModel: ContestModel? by lazy {
        val contest = cards?.contestsCard
        // Picks the first contest whose status parses to ACTIVE; if the first has an unparseable
        // status and the second is ACTIVE, the second is chosen.
        val activeContest = contest?.contests?.firstOrNull { contest ->
            contest.status.isActiveStatus()
        }

        if (activeContest != null) {
            activeContest.toContestModel()
        } else {
            // With no active contest, the banner falls back to the card's imageUrl, or an empty
            // string without a card, and a welcome model is built only when a current category is
            // set.
            val bannerUrl = contest?.imageUrl.orEmpty()
            if (CategoryManager.currentCategory != null) {
                ContestModel.create(bannerUrl, R.string.contests_welcome_message)
            } else {
                null
            }
        }
    }

    override val notificationCardPosts: List<CommunityNotificationCardPost> by lazy {
        // Each notification entry keeps only the board id and post id of a displayable post.
        cards?.notificationCard?.posts.displayablePosts().map { post ->
            CommunityNotificationCardPost(post.boardId(), post.id)
        }
    }

    override val postSize: Int
        get() = CommunityModelDefaults.postSize(this)

    /**
     * This is a getter, not a lazy value, so the list is rebuilt on each access.
     */
    override val untactCarePosts: List<CommunityPostModel>
        get() = cards?.untactCareCard.displayablePosts().map { post ->
            with(PostUtils) {
                val coverImage = findCoverImage(post.medias)?.fileUrl
                CommunityPostModel(
                    id = post.id,
                    title = post.title,
                    threadId = post.id,
                    boardId = post.boardId(),
                    thumbnailModel = thumbnailInfo(post.medias, false)?.let { CommunityThumbnailModel(it, coverImage) },
                    coverImage = coverImage?.let { CommunityPostModel.CoverImage(it) },
                    uLogger = uLogger,
                )
            }
        }

    override fun getCommunityCardModel(type: CommunityCardModel.FeaturedType): CommunityCardModel? {
        return communityCardModels[type]
    }

    private val communityCardModels by lazy {
        buildCommunityCardModels(posts, uLogger)
    }

    private fun toPostModels(
        card: SprinklrCategoryFeedPostCard?,
        featuredType: CommunityCardModel.FeaturedType,
    ): List<CommunityPostModel> {
        // postIndex is 1-based and counted after filtering, so the third displayable post in a
        // card gets 3 even if deleted posts came before it.
        return card?.posts.displayablePosts().mapIndexed { index, post ->
            post.toPostModel(featuredType, index + 1)
        }
    }

    private fun SprinklrExternalMessage.toPostModel(
        featuredType: CommunityCardModel.FeaturedType,
        postIndex: Int,
    ): CommunityPostModel {
        val boardId = boardId()
        val coverImage = PostUtils.findCoverImage(medias)?.fileUrl
        val thumbnailInfo = PostUtils.thumbnailInfo(medias, false)
        Log.i(
            "SprinklrCommunityModel",
           "(Sprinklr) toPostModel " +
               "coverImage:$coverImage, thumbnailInfo:$thumbnailInfo, medias:$medias"
        )
        return CommunityPostModel(
            id = id,
            user = PostUtils.userInfoOf(
                fromSnUserInfo,
                additionalInfo = null
            )?.apply {
                // The moderator flag is set only when userInfoOf returns a user.
                moderatorFlag = isWrittenByModerator()
            },
            title = title,
            giiSummary = message,
            threadId = id,
            boardId = boardId,
            boardTitle = resolveBoardTitle(boardId),
            group = if (featuredType == CommunityCardModel.FeaturedType.GalaxyGallery) "galaxy-gallery" else null,
            source = featuredType.typeName,
            showLikeCount = true,
            hasAcceptedComment = additional?.hasAcceptedComment == true,
            date = TimeUtils.formatCreatedTime(createdTime),
            thumbnailModel = thumbnailInfo?.let { CommunityThumbnailModel(it, coverImage) },
            statsCnt = PostUtils.statsCount(stats),
            commentCnt = (stats?.numComments?.toInt() ?: 0) + (stats?.numReplies?.toInt() ?: 0),
            likeCnt = (stats?.numLikes?.toInt() ?: 0),
            uLogger = uLogger,
            postIndex = postIndex,
        )
    }

    private fun SprinklrExternalMessage.boardId(): String? {
        // Returns null when topics is null or empty.
        return topics?.firstOrNull()
    }

    private fun SprinklrExternalMessage.isWrittenByModerator(): Boolean {
        return fromSnUserInfo?.moderator == true
    }

    /**
     * A null deleted flag counts as not deleted; posts with a null or blank id are dropped, and a
     * null list yields an empty one.
     */
    private fun List<SprinklrExternalMessage>?.displayablePosts(): List<SprinklrExternalMessage> {
        return orEmpty()
            .filter { it.deleted != true }
            .filter { !it.id.isNullOrBlank() }
    }

    private fun resolveBoardTitle(boardId: String?): String? {
        return categoryManager.findCategory(boardId)?.category?.name
    }

    /**
     * boardId comes from the current category rather than the contest, and missing contest fields
     * become empty strings.
     */
    private fun SprinklrCategoryFeedContest.toContestModel(): ContestModel {
        return ContestModel(
            id = id.orEmpty(),
            title = title.orEmpty(),
            bannerImageUrl = bannerUrl.orEmpty(),
            status = status.orEmpty(),
            uLogger = uLogger,
            boardId = CategoryManager.currentCategory?.id.orEmpty(),
        )
    }

    private fun String?.isActiveStatus(): Boolean {
        // The status must match an enum constant name exactly; a null status becomes an empty
        // string, valueOf throws, and runCatching turns that into false.
        val contestStatus = runCatching { ContestStatus.valueOf(this.orEmpty()) }.getOrNull()
        return contestStatus == ContestStatus.ACTIVE
    }

    companion object {
        const val MIN_POSTS_PER_CARD = 2
    }
}
