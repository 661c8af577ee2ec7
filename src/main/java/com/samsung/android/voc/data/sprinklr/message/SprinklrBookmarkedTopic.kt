/*
 * Holds only a bookmarked topic's identifier, which may be null.
 */
package com.samsung.android.voc.data.sprinklr.message

import androidx.annotation.Keep

@Keep
data class SprinklrBookmarkedTopic(
    val id: String? = null,
)
