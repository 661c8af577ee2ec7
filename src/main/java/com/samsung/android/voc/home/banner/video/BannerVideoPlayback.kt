/*
 * Holds Compose-observable flags for a banner video, plus a plain playbackPosition field whose
 * changes don't trigger recomposition.
 */
package com.samsung.android.voc.home.banner.video

import androidx.annotation.Keep
import androidx.compose.runtime.mutableStateOf

@Keep
class BannerVideoPlayback {
    val isMuted = mutableStateOf(true)
    val showVideoPlayer = mutableStateOf(true)
    val isPlaying = mutableStateOf(false)
    var playbackPosition: Long = 0
    val hasSound = mutableStateOf(false)
}
