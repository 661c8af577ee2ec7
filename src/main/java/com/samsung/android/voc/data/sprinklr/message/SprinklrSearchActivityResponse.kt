/*
 * Holds one page of user activity search results, the total hit count and whether more results
 * remain.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrSearchActivityResponse(
  val data: List<SprinklrUserActivityItem>? = null,
  val totalHitCount: Long = 0,
  val hasMore: Boolean = false
)
