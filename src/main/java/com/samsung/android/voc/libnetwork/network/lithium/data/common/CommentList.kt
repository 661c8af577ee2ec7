/*
 * Holds one page of comments with their total count; hasMore's field is transient.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.common

import androidx.annotation.Keep

@Keep
data class CommentList(
    val comments: List<Comment> = listOf(),
    val totalCount: Int = 0,
    @Transient val hasMore: Boolean? = null
)
