/*
 * Holds a page of community users; unlike the follow list, its count and more flag are nullable
 * and default to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrMessageLikesResponse(
    val data: List<SprinklrCommunityUser>? = null,
    val totalHitCount: Int? = null,
    val hasMore: Boolean? = null
)
