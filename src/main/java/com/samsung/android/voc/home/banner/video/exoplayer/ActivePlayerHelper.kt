/*
 * Keeps at most one current BannerPlayer in LiveData and forwards pause, resume and stop calls to
 * it. The playing, paused-by-user and playback-state streams follow whichever player is current
 * and fall back to fixed values when none is set. Replacing the player stops the previous one
 * first. As a lifecycle observer it stops the current player in onStop, while the other callbacks
 * only log.
 */
package com.samsung.android.voc.home.banner.video.exoplayer

import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import unnamed.Logger

internal class ActivePlayerHelper : DefaultLifecycleObserver {
    private val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
        Logger().apply { setSubTag("ActivePlayerHelper") }
    }

    private val mutableActivePlayer: MutableLiveData<BannerPlayer?> = MutableLiveData(null)
    /**
     * Typed as MutableLiveData and bound to the same object, so writes through it skip the stop
     * that setActivePlayer performs.
     */
    val activePlayer: MutableLiveData<BannerPlayer?> = mutableActivePlayer

    /**
     * switchMap moves to the new player's playing stream each time the active player changes, and
     * emits false while none is set.
     */
    val isPlaying = mutableActivePlayer.switchMap {
        it?.playing ?: liveData { emit(false) }
    }

    val byUser = mutableActivePlayer.switchMap {
        it?.paused ?: liveData { emit(false) }
    }

    // Without an active player the state falls back to idle (1)
    val playerState = mutableActivePlayer.switchMap {
        it?.playbackState ?: liveData { emit(1) }
    }

    val hasActivePlayer: LiveData<Boolean>
        get() = mutableActivePlayer.map {
            it != null
        }

    /**
     * Does nothing when no player is set; byUser is passed straight to the player's pause.
     */
    fun pause(byUser: Boolean = false) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "pause [${mutableActivePlayer.value}]")
        }
        mutableActivePlayer.value?.pause(byUser)
    }

    fun play() {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "play [${mutableActivePlayer.value}]")
        }
        mutableActivePlayer.value?.resume()
    }

    fun setActivePlayer(player: BannerPlayer?) {
        fun doStop() {
            mutableActivePlayer.value?.stop()
            mutableActivePlayer.value = player
        }

        // Re-setting the player that is already active returns here without stopping it.
        if (mutableActivePlayer.value == player) {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.getTag(), logger.getPrefix() + "same player")
            }
            return
        }

        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "change active player - $player")
        }
        // The old player is stopped before the swap. With A active, setActivePlayer(B) stops A and
        // then stores B, while setActivePlayer(null) stops A and leaves none.
        doStop()
    }

    fun release() {
        // Acts only when a player is set: it stops the player, then clears it so the derived
        // streams fall back to their defaults.
        mutableActivePlayer.value?.let {
            it.stop()
            mutableActivePlayer.value = null
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onResume")
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onStop [${mutableActivePlayer.value}]")
        }
        // Stops the player but keeps it set, unlike release, so a later play() still reaches the
        // same player.
        mutableActivePlayer.value?.stop()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onPause")
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (Logger.isDebugEnabled()) {
            Log.d(logger.getTag(), logger.getPrefix() + "onDestroy")
        }
    }

}
