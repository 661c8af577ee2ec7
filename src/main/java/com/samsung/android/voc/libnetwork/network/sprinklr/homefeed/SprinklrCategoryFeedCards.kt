/*
 * Groups the optional cards of one category feed: four slots share the post-card type, contests
 * have their own type, and untactCareCard holds a message list.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrExternalMessage

/**
 * Every property defaults to null, so an absent card just leaves its slot empty.
 */
@Keep
data class SprinklrCategoryFeedCards(
    val notificationCard: SprinklrNotificationCard? = null,
    val generalPostCard: SprinklrCategoryFeedPostCard? = null,
    val featuredTopicCard: SprinklrCategoryFeedPostCard? = null,
    val topUserPostCard: SprinklrCategoryFeedPostCard? = null,
    val galaxyGalleryCard: SprinklrCategoryFeedPostCard? = null,
    val contestsCard: SprinklrCategoryFeedContestCard? = null,
    val untactCareCard: List<SprinklrExternalMessage>? = null,
)
