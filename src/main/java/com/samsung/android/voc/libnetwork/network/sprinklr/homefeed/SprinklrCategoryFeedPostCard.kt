/*
 * Holds a post card's list of external messages; the list defaults to null.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.homefeed

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrExternalMessage

@Keep
data class SprinklrCategoryFeedPostCard(
    val posts: List<SprinklrExternalMessage>? = null
)
