/*
 * Wraps a list of bookmarked topics, and the list may be null.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkFetchResponse(
    val data: List<SprinklrBookmarkedTopic>? = null,
)
