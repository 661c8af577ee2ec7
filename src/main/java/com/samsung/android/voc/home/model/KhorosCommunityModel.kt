/*
 * Holds a community section parsed by Gson and exposes it through the CommunityModel interface.
 * The featured card models, the web card model and the contest model are each built lazily on
 * first access and then reused, so repeated reads do not redo the work. Missing post lists read as
 * empty lists. The contest card depends on both the parsed contests and the category manager's
 * contest category.
 */
package com.samsung.android.voc.home.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.voc.R
import com.samsung.android.voc.data.lithium.contest.ContestStatus
import com.samsung.android.voc.common.community.CategoryManager
import com.samsung.android.voc.home.model.CommunityCardModel as CommunityCard
import unnamed.CommunityModel
import unnamed.countPosts
import unnamed.toFeaturedCardModels
import unnamed.ULoggerProvider

@Keep
class KhorosCommunityModel(
        @SerializedName("posts")
        private val posts: List<CommunityPostModel>? = null,

        @SerializedName("notificationCardPost")
        private val rawNotificationCardPosts: List<CommunityNotificationCardPost>? = null,

        @SerializedName("untactCarePosts")
        private val rawUntactCarePosts: List<CommunityPostModel>? = null,

        @SerializedName("contests")
        private val contests: List<ContestModel>? = null,

        @SerializedName("contestDefaultImage")
        private val contestDefaultImage: ContestModel.DefaultImage? = null,

        @Transient
        private val categoryManager: CategoryManager = CategoryManager
                                                             ) : CommunityModel {
    /**
     * Built once from posts and keyed by featured type; getCommunityCardModel returns null for a
     * type that produced no card.
     */
    private val communityCardModels by lazy {
        computeCommunityCardModels()
    }

    private fun computeCommunityCardModels(): Map<CommunityCardModel.FeaturedType, CommunityCard> {
        return posts.toFeaturedCardModels(ULoggerProvider.default())
    }

    override val webCommunityCardModel: WebCommunityCardModel by lazy {
        createWebCommunityCardModel()
    }

    override fun getCommunityCardModel(type: CommunityCardModel.FeaturedType): CommunityCard? {
        return communityCardModels[type]
    }

    private fun createWebCommunityCardModel(): WebCommunityCardModel {
        return WebCommunityCardModel()
    }

    override val notificationCardPosts: List<CommunityNotificationCardPost>
        get() = rawNotificationCardPosts ?: emptyList()

    override val untactCarePosts: List<CommunityPostModel>
        get() = rawUntactCarePosts ?: emptyList()

    override val contestModel: ContestModel? by lazy {
        computeContestModel()
    }

    override val postSize: Int
        get() = countPosts()

    // The first contest is used while it is active; otherwise a welcome card with the default image.
    private fun computeContestModel(): ContestModel? {
        // Only the first contest is looked at. A status that is not a ContestStatus name makes
        // valueOf throw, and runCatching turns that into null, so "ACTIVE" counts as active while
        // an unknown or missing status does not.
        val status = contests?.firstOrNull()?.status
        val isActive = status != null &&
                runCatching { ContestStatus.valueOf(status) }.getOrNull() == ContestStatus.ACTIVE
        if (isActive) {
            // The first contest itself is returned and changed in place: its category becomes the
            // contest category id, or an empty string when no contest category is known.
            return contests?.firstOrNull()?.also { contestModel ->
                contestModel.category = categoryManager.contestCategoryInfo?.categoryId.orEmpty()
            }
        }
        val imageUrl = contestDefaultImage?.fileUrl.orEmpty()
        // Without a contest category there is no contest card at all. With one, the welcome card
        // uses the default image URL, which is empty when none was sent.
        return if (categoryManager.contestCategoryInfo != null) {
            ContestModel.emptyContestModel(imageUrl = imageUrl, messageResId = R.string.contests_welcome_message)
        } else {
            null
        }
    }
}
