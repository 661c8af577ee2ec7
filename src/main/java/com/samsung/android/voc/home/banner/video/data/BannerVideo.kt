/*
 * Holds one banner video's URL with its mutable playback settings (mute, position, play state,
 * index), plus a describe() extension that renders the mute, position and play state as short
 * text.
 */
package com.samsung.android.voc.home.banner.video.data

import androidx.annotation.Keep

@Keep
data class BannerVideo(
    var id: Long = 0,
    val videoUrl: String,
    var muteState: Boolean = true,
    var playbackPosition: Long = 0,
    var playState: Boolean = false,
    var index: Long = 0
) {
    companion object {
        /**
         * Leaves out id, videoUrl and index; a default video gives "Video[mute-true, playback
         * position - 0, play state - false]".
         */
        fun BannerVideo.describe(): String
        {
            val desc = StringBuilder()
            desc.append("Video[mute-")
            desc.append(muteState)
            desc.append(", playback position - ")
            desc.append(playbackPosition)
            desc.append(", play state - ")
            desc.append(playState)
            desc.append("]")
            return desc.toString()
        }
    }
}
