/*
 * Wraps the category feed's cards; the field defaults to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep

@Keep
data class SprinklrCategoryFeedResponse(
    val cards: SprinklrCategoryFeedCards? = null
)
