/*
 * Drives the controls of a banner video by turning the BannerPlayer's play and mute LiveData into
 * icon-and-text pairs and a mm:ss remaining-time string, and by sending taps back to the player.
 * isPlay and isMute are the player's own LiveData, taken lazily, so the UI states follow what the
 * player reports. Each playState or muteState access builds a new mapped LiveData.
 */
package com.samsung.android.voc.home.banner.video

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import com.google.android.exoplayer2.ui.PlayerView
import com.samsung.android.voc.R
import com.samsung.android.voc.home.banner.video.exoplayer.BannerPlayer
import kotlinx.coroutines.delay

class PlayerController(private val context: Context, private val player: BannerPlayer) {

    val playState: LiveData<Pair<Int, String>>
        get() {
            return Transformations.map(isPlay) {
                if (it!!) pauseUiPair else playUiPair
            }
        }

    val muteState: LiveData<Pair<Int, String>>
        get() {
            return Transformations.map(isMute) {
                if (it!!) muteOnUiPair else muteOffUiPair
            }
        }

    val remainTime: LiveData<String>

    init {
        // 2 = playing (remaining time is polled), 1 = paused (emitted once), 0 = reset to zero
        val playing = Transformations.map(player.isPlaying) { if (it) 2 else 1 }
        // switchMap drops the previous block's output when the play state changes; a paused state
        // emits one reading and does not poll.
        val remains = Transformations.switchMap(playing) {
            liveData {
                emit(if(it == 0) 0L else player.getRemainingTime())

                if(it != 2) return@liveData
                while(true) {
                    delay(250L)
                    emit(player.getRemainingTime())
                    if(it != 2) break
                }
            }
        }

        remainTime = Transformations.map(remains) {
            // For example, 125000 ms gives 125000 / 60000 = 2 minutes and 125000 % 60000 / 1000 =
            // 5 seconds, so "02:05".
            String.format("%02d:%02d", it / 60000, it % 60000 / 1000)
        }
    }

    /**
     * Does nothing until the player's muted LiveData holds a value.
     */
    fun toggleMute() {
        isMute.value?.let {
            toggleMute(it)
        }
    }

    fun togglePlay(playerView: PlayerView?) {
        isPlay.value?.let {
            togglePlay(it, playerView)
        }
    }

    private fun toggleMute(isMuted: Boolean) {
        if (isMuted) {
            player.unmute()
        } else {
            player.mute()
        }
    }

    /**
     * Joins the sound label with the off label when muted, or the on label otherwise.
     */
    private fun muteDescription(isMuted: Boolean): String {
        return "${context.getString(R.string.video_sound)}, ${context.getString(if (isMuted) R.string.video_sound_off else R.string.video_sound_on)}"
    }

    private val isMute by lazy(LazyThreadSafetyMode.NONE) {
        player.muted
    }

    private val isPlay by lazy(LazyThreadSafetyMode.NONE) {
        player.isPlaying
    }

    /**
     * Each pair holds a drawable id and its text, built once on first use.
     */
    private val muteOnUiPair by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ads_ic_soundoff, muteDescription(true))
    }

    private val muteOffUiPair by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ads_ic_soundon, muteDescription(false))
    }

    /**
     * While playing, the button shows the stop icon; while paused, it shows play.
     */
    private val pauseUiPair by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ads_ic_stop, context.getString(R.string.video_stop))
    }

    private val playUiPair by lazy(LazyThreadSafetyMode.NONE) {
        Pair(R.drawable.ads_ic_play, context.getString(R.string.video_play))
    }

    /**
     * Playing pauses. Otherwise playback starts only when a view is given, which is bound before
     * play; with a null view nothing happens.
     */
    private fun togglePlay(isPlaying: Boolean, playerView: PlayerView?) {
        if (isPlaying) {
            player.pause(true)
        } else playerView?.let {
            player.bindPlayerView(it)
            player.play(true)
        }
    }

    companion object {

    }
}
