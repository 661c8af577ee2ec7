package com.samsung.android.voc.home.banner.exoplayer

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.data.util.Logger
import kotlin.LazyThreadSafetyMode

/**
 * This class facilitates player which holds video data indirectly.
 * Specifically by observing the LiveData holder of ExoPlayerImpl class.
 *
 * @param activePlayer video player to be controlled.
 */
class ActivePlayerHelper(val activePlayer: MutableLiveData<ExoPlayerImpl?>) {
    private val logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { setTag("BannerPlayerHelper") }
    }

    /**
     * Provides video player's isReady state.
     *
     * If active player is null, it provides default data that isReady with false.
     */
    val isReady: LiveData<Boolean> = activePlayer.switchMap {
        // switchMap drops the previous player's source whenever activePlayer changes, so observers
        // follow only the current player. A null player gives a single false, so no stale true
        // lingers.
        it?.isReady ?: liveData { emit(false) }
    }

    /**
     * Provides only video player's isReady state with true value.
     */
    val isReadyToStart: LiveData<Boolean> = isReady.filter { it }

    /**
     * Provides video player's isPlaying status.
     *
     * If active player is null, it provides default data that is isPlaying with false.
     */
    val isPlaying: LiveData<Boolean> = activePlayer.switchMap {
        // Same switching rule as isReady: the false default replaces the last value from a player
        // that was removed.
        it?.isPlaying ?: liveData { emit(false) }
    }

    /**
     * Provides data that requested by user.
     *
     * If active player is null, it provides default data that is byUser with false.
     */
    val byUser: LiveData<Boolean> = activePlayer.switchMap {
        it?.byUser ?: liveData { emit(false) }
    }

    /**
     * Provides data of video playing state.
     *
     * If active player is null, it provides the default state value 1.
     */
    val playerState: LiveData<Int> = activePlayer.switchMap {
        it?.playState ?: liveData { emit(1) }
    }

    /**
     * Play video
     */
    fun play() {
        // The message string is built only when logging is enabled.
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "play [${activePlayer.value?.playerId}]")
        }
        // Reads the value at call time, so this does nothing when no player is set, or when a new
        // one was posted but not yet applied.
        activePlayer.value?.play(false)
    }

    /**
     * Pause video
     */
    fun pause() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "pause [${activePlayer.value?.playerId}]")
        }
        activePlayer.value?.pause(false)
    }
}
