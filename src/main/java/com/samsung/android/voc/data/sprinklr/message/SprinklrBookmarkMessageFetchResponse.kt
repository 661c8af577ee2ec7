/*
 * A batch of bookmarked messages, with the total hit count and a flag for further results.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkMessageFetchResponse(
    val data: List<SprinklrBookmarkedMessage>? = null,
    val totalHitCount: Long = 0,
    val hasMore: Boolean = false,
)
