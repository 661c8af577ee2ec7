/*
 * Wraps playback of one banner video for the UI. A shared player entry is looked up by item id and
 * current video, and a PlayerController built over it supplies play, mute and remaining-time
 * state. LiveData derived from the entry tells the view when the player is ready and whether to
 * show it.
 */
package com.samsung.android.voc.home.banner

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.home.banner.exoplayer.ActivePlayerHelper
import com.samsung.android.voc.home.banner.exoplayer.ExoPlayerImpl
import com.samsung.android.voc.home.banner.exoplayer.PlayerRepository
import com.samsung.android.voc.home.banner.exoplayer.PlayerRepositoryImpl
import com.samsung.android.voc.home.banner.video.BannerVideo

class BannerPlayerViewModel(
    private val itemId: Long,
    video: BannerVideo,
    private val helper: ActivePlayerHelper?
) {
    var video: BannerVideo = video
        private set

    /**
     * The tag is fixed at first use, so syncContent does not change it.
     */
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply {
            setTag("Exo-BannerPlayerViewModel - ${video.id}")
        }
    }
    private val key
        get() = itemId

    private val playerRepository: PlayerRepository by lazy(LazyThreadSafetyMode.NONE) {
        PlayerRepositoryImpl
    }
    /**
     * Not cached: each access asks the repository again with the current video.
     */
    private val playerInterface: ExoPlayerImpl
        get() = playerRepository.getPlayerInterface(key, video)

    /**
     * Built once, over the entry found at first use.
     */
    private val controller by lazy(LazyThreadSafetyMode.NONE) {
        PlayerController(playerInterface)
    }

    val muteUiState by lazy(LazyThreadSafetyMode.NONE) {
        controller.muteState
    }
    val playUiState by lazy(LazyThreadSafetyMode.NONE) {
        controller.playState
    }

    /**
     * These initializers run at construction, and remainTime forces the controller, so both are
     * resolved then.
     */
    private val isPlaying = playerInterface.isPlaying
    val isReady: LiveData<Boolean> = playerInterface.playState.map {
        it == Player.STATE_READY
    }

    val player: LiveData<SimpleExoPlayer>
        get() = playerRepository.getPlayer(key, video)
    val hasAudio = playerInterface.hasAudio
    val remainTime = controller.remainTime
    // Keep the player view visible while playing or once playback has progressed
    val isDisplayPlayerView = isPlaying.map {
        // Paused at 5000 ms gives true; stopped at 0 or with no player gives false. This is
        // recomputed only when isPlaying emits.
        it || (playerInterface.player.value?.currentPosition ?: 0L) > 0L
    }

    fun togglePlay() {
        controller.togglePlay()
    }

    fun toggleMute() {
        controller.toggleMute()
    }

    fun start() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "play - $key")
        }
        playerInterface.start()
    }

    /**
     * The new video is set before start, so playback resumes on it.
     */
    fun syncContent(video: BannerVideo) {
        this.video = video
        playerInterface.setVideo(video)
        playerInterface.start()
    }

    fun setActivePlayer(helper: ActivePlayerHelper, needToStart: Boolean) {
        if (needToStart) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "onPrepareVideo- player was released. so try to prepare")
            }
            playerInterface.start()
        }
        // postValue hands the entry to observers on the main thread, even from a background
        // caller.
        helper.activePlayer.postValue(playerInterface)
    }
}
