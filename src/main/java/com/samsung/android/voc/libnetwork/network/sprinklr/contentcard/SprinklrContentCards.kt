/*
 * Groups four optional cards: the first three share the post-card shape, while the follow card
 * holds users instead of posts.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.contentcard

import androidx.annotation.Keep

@Keep
data class SprinklrContentCards(
    val spotlightCard: SprinklrContentCard? = null,
    val hotPostCard: SprinklrContentCard? = null,
    val ongoingEventCard: SprinklrContentCard? = null,
    val whoToFollowCard: SprinklrContentUserCard? = null,
)
