/*
 * Holds like, unlike and total counts for one id.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ContentLike(
    val id: String,
    val likeCount: Int,
    val unLikeCount: Int,
    val totalCount: Int
)
