/*
 * Wraps a nullable list of VideoItem entries, each holding a thumbnail and a title.
 */
package com.samsung.android.voc.libnetwork.network.lithium.data.resp

import androidx.annotation.Keep

@Keep
data class VideoData(
        val items: List<VideoItem>?
)
