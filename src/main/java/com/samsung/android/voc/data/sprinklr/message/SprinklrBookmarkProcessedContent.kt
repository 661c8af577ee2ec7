/*
 * Holds the media of a bookmark's processed content, and the list may be null.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkProcessedContent(
    val medias: List<SprinklrMessageMedia>? = null,
)
