/*
 * Holds one bookmarked message as plain data, with every field nullable and defaulting to null, so
 * a record missing any part can still be built; nested types carry the author, media, stats and
 * extra content.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkedMessage(
    val id: String? = null,
    val topics: List<String>? = null,
    val title: String? = null,
    val message: String? = null,
    val permaLink: String? = null,
    val fromSnUserInfo: SprinklrMessageUserInfo? = null,
    val createdTime: Long? = null,
    val medias: List<SprinklrMessageMedia>? = null,
    val stats: SprinklrMessageStats? = null,
    val customFields: Map<String, Any?>? = null,
    val additional: SprinklrBookmarkAdditional? = null,
    val processedContent: SprinklrBookmarkProcessedContent? = null,
    val closed: Boolean? = null,
)
