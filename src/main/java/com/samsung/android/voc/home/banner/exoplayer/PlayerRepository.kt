/*
 * Looks up or creates the player wrapper for a numeric key, returning either its player LiveData
 * or the wrapper itself.
 */
package com.samsung.android.voc.home.banner.exoplayer

import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.SimpleExoPlayer
import com.samsung.android.voc.home.banner.video.BannerVideo

interface PlayerRepository {
    fun getPlayer(key: Long, video: BannerVideo): LiveData<SimpleExoPlayer>
    fun getPlayerInterface(key: Long, video: BannerVideo): ExoPlayerImpl
}
