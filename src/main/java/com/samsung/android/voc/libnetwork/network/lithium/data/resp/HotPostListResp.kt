/*
 * Wraps a list of ContentCard hot posts; the list itself is non-nullable.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.network.lithium.data.common.ContentCard

@Keep
data class HotPostListResp(
    val hotposts: List<ContentCard>
)
