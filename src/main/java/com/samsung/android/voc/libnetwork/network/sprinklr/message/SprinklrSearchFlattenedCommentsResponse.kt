/*
 * Carries one page of comment search results: nullable comments and author-rank map, plus hit
 * count and hasMore, which default to 0 and false.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.message

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrAwardResponse

@Keep
data class SprinklrSearchFlattenedCommentsResponse(
    val data: List<SprinklrComment>? = null,
    val authorRanks: Map<String, SprinklrAwardResponse>? = null,
    val totalHitCount: Long = 0,
    val hasMore: Boolean = false,
    val pageNumber: Int? = null,
)
