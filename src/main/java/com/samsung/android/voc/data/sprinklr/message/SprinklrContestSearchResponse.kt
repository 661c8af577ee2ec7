/*
 * Holds one page of contest search results; absent counts and flags default to zero or false.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrContestSearchResponse(
    val data: List<SprinklrContestMessage>? = null,
    val totalHitCount: Long = 0L,
    val hasMore:Boolean = false,
    val pageNumber: Int = 0
)
