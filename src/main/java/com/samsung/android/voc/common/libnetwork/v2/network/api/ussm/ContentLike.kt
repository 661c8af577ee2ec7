/*
 * Like, unlike and total counts for the content with the given id.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class ContentLike(
    val id: String,
    val likeCount: Int,
    val unLikeCount: Int,
    val totalCount: Int
)
