/*
 * Carries one banner video's URL with mutable playback state, plus summarize() rendering mute,
 * position and play state as one text line.
 */
package com.samsung.android.voc.home.banner.video

import androidx.annotation.Keep

@Keep
data class BannerVideo @JvmOverloads constructor(
    var id: Long = 0,
    val videoUrl: String,
    var muteState: Boolean = true,
    var playbackPosition: Long = 0,
    var playState: Boolean = false,
    var index: Long = 0,
) {
    companion object {
        /**
         * Leaves id, videoUrl and index out of the text.
         */
        fun BannerVideo.summarize(): String {
            return "Video" +
                    "[mute-${muteState}" +
                    ", playback position - ${playbackPosition}" +
                    ", play state - ${playState}]"
        }
    }
}
