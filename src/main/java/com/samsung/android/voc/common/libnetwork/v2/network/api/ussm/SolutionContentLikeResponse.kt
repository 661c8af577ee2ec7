/*
 * Carries a result code, a like threshold and a list of ContentLike entries.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.ussm

data class SolutionContentLikeResponse(
    val resultCode: Int,
    val likeThreshold: Int,
    val likes: List<ContentLike>
)
