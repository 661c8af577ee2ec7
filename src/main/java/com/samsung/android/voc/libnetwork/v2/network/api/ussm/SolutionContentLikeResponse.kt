/*
 * Holds a result code, a like threshold and a list of content likes.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class SolutionContentLikeResponse(
    val resultCode: Int,
    val likeThreshold: Int,
    val likes: List<ContentLike>
)
