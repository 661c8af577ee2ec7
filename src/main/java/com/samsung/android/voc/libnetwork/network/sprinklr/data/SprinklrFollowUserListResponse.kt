/*
 * Holds one page of community users, with the total hit count as a Long and a flag that says
 * whether more pages exist.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.data

import androidx.annotation.Keep

@Keep
data class SprinklrFollowUserListResponse(
    val data: List<SprinklrCommunityUser>? = null,
    val totalHitCount: Long = 0,
    val hasMore: Boolean = false
)
