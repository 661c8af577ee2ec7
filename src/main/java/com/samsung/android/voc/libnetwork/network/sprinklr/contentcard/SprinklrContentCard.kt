/*
 * Describes one content card with an optional title, a position and a list of posts, each null
 * when absent.
 */
package com.samsung.android.voc.libnetwork.network.sprinklr.contentcard

import androidx.annotation.Keep
import com.samsung.android.voc.data.sprinklr.message.SprinklrExternalMessage

@Keep
data class SprinklrContentCard(
    val title: String? = null,
    val position: Int? = null,
    val posts: List<SprinklrExternalMessage>? = null
)
