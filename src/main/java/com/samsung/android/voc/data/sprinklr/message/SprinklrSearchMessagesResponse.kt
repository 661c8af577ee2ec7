/*
 * Holds one page of message search results with its page number, the total hit count and a flag
 * for further pages.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrSearchMessagesResponse (
  val data: List<SprinklrExternalMessage>? = null,
  val totalHitCount: Long = 0,
  val hasMore: Boolean = false,
  val pageNumber: Int = 0
)
