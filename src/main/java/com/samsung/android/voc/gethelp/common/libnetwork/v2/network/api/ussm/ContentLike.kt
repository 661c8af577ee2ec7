/*
 * Like and unlike counts with a total for the content with the given id.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.ussm

import androidx.annotation.Keep

@Keep
data class ContentLike (
    val id: String,
    val likeCount: Int,
    val unLikeCount: Int,
    val totalCount: Int
)
