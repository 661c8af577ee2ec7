/*
 * Holds a contest card's image URL and contest list, both defaulting to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep

@Keep
data class SprinklrCategoryFeedContestCard(
    val imageUrl: String? = null,
    val contests: List<SprinklrCategoryFeedContest>? = null
)
