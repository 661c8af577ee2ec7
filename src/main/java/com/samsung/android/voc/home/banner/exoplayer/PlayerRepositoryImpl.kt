/*
 * Keeps one ExoPlayerImpl per key for the whole process, creating each on first request with
 * appContext().
 */
package com.samsung.android.voc.home.banner.exoplayer

import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.SimpleExoPlayer
import com.samsung.android.voc.common.di.extension.appContext
import com.samsung.android.voc.home.banner.video.BannerVideo

object PlayerRepositoryImpl : PlayerRepository {

    private val map: MutableMap<Long, ExoPlayerImpl> = mutableMapOf()

    override fun getPlayer(key: Long, video: BannerVideo): LiveData<SimpleExoPlayer> {
        // The video is used only when the key is new; later calls return the existing wrapper and
        // ignore the video passed in.
        return (map[key] ?: createPlayer(video, key).also { map[key] = it })
            .let { it.player }
    }

    override fun getPlayerInterface(key: Long, video: BannerVideo) =
        map[key] ?: createPlayer(video, key).also { map[key] = it }

    /**
     * Stops every player but leaves the entries in the map, so a later lookup returns the same
     * wrapper, which start() can rebuild.
     */
    fun clear() {
        map.forEach {
            it.value.stop()
        }
    }

    private fun createPlayer(video: BannerVideo, key: Long): ExoPlayerImpl {
        return ExoPlayerImpl(appContext(), video, key)
    }
}
