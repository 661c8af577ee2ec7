/*
 * Turns the banner player's mute, play and readiness state into LiveData for the UI, and sends
 * toggle taps back to the player. Readiness and playing are merged into one state. switchMap turns
 * that state into a stream of remaining time, which is formatted as minutes and seconds. The
 * toggles read the current LiveData value, so they do nothing while that value is null.
 */
package com.samsung.android.voc.home.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.samsung.android.voc.R
import com.samsung.android.voc.common.extension.merge
import com.samsung.android.voc.home.banner.exoplayer.ExoPlayerImpl
import kotlinx.coroutines.delay

class PlayerController(private val player: ExoPlayerImpl) {
    val isMute: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { player.isMute() }

    fun toggleMute() {
        isMute.value?.let { toggleMute(it) }
    }

    val isPlay: LiveData<Boolean> by lazy(LazyThreadSafetyMode.NONE) { player.isPlaying() }

    // 0: not ready, 1: ready but paused, 2: playing (remaining time is polled every 250 ms)
    private val remains: LiveData<Long> = player.isReady()
            .merge(player.isPlaying()) { isReady, isPlaying ->
                if (isReady) { if (isPlaying) 2 else 1 } else 0
            }
            .switchMap { state -> liveData {
                val isPlaying = state == 2

                // When not ready, shows 0 without asking the player.
                emit(if (state == 0) 0L else player.remain())

                if (isPlaying) {
                    // state is fixed inside this block, so the loop keeps polling until this
                    // coroutine is cancelled.
                    do {
                        delay(250L)
                        emit(player.remain())
                    } while (state == 2)
                }
            } }

    /**
     * For example, 125000 ms gives 2 minutes and 5000/1000 = 5 seconds, so "02:05".
     */
    val remainTime: LiveData<String> =
        remains.map { "%02d:%02d".format(it / 60000, it % 60000 / 1000) }

    /**
     * Because this is a getter, each read builds a new mapped LiveData.
     */
    val muteState: LiveData<Pair<Int, String>>
        get() = isMute.map {
            if (it) muteOnUiPair else muteOffUiPair
        }

    val playState: LiveData<Pair<Int, String>>
        get() = isPlay.map {
            if (it) pauseUiPair else playUiPair
        }

    fun togglePlay() {
        isPlay.value?.let { togglePlay(it) }
    }

    /**
     * Takes the current mute flag and asks the player for the opposite.
     */
    private fun toggleMute(isMuted: Boolean) {
        if (isMuted) player.muteOff() else player.muteOn()
    }

    /**
     * Icon and label shown while isMute is true.
     */
    private val muteOnUiPair: Pair<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ico_play_sound_on,
            "ON")
    }

    private val muteOffUiPair: Pair<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ico_play_sound_off,
            "OFF")
    }

    private val pauseUiPair: Pair<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ico_play_stop,
            "PAUSE")
    }

    private val playUiPair: Pair<Int, String> by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ico_play_play,
            "PLAY")
    }

    /**
     * Takes the current playing flag and asks for the opposite.
     */
    private fun togglePlay(isPlaying: Boolean) {
        if (isPlaying) player.pause(true) else player.play(true)
    }
}
