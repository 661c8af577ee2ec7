/*
 * One page of award results: data may be null, totalHitCount defaults to 0 and hasMore to false.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrFetchUserAwardsResponse(
    val data: List<SprinklrAwardResponse>? = null,
    val totalHitCount: Long = 0,
    val hasMore: Boolean = false
)
