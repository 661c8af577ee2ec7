/*
 * Exposes a banner video's playback state as LiveData for the UI and forwards play, mute and
 * view-binding actions. A BannerPlayer supplies the raw state: playing, play state, errors and
 * audio. A PlayerController built on that player supplies the play and mute button states and the
 * remaining time. Derived streams combine these to decide whether to show the player view and the
 * banner text, and prepare attaches a PlayerView to the player.
 */
package com.samsung.android.voc.home.banner.video

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.samsung.android.voc.common.extension.combineWith
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.home.banner.video.exoplayer.ActivePlayerHelper
import com.samsung.android.voc.home.banner.video.exoplayer.BannerPlayer

class BannerVideoViewModel(context: Context, val itemId: Long, video: BannerVideo, val helper: ActivePlayerHelper?) {
    /**
     * This lazy is unsynchronized. The initializers of isPlaying and remainTime below read player
     * and controller, so both are created during construction anyway.
     */
    private val player: BannerPlayer by lazy(LazyThreadSafetyMode.NONE) { BannerPlayer(video = video, helper = helper, itemId = itemId) }
    private val controller: PlayerController by lazy(LazyThreadSafetyMode.NONE) { PlayerController(context, player) }

    val isPlaying: LiveData<Boolean> = player.isPlaying

    val isReady: LiveData<Boolean> = Transformations.map(player.playState) {
        it == Player.STATE_READY
    }

    val muteUiState: LiveData<Pair<Int, String>> by lazy(LazyThreadSafetyMode.NONE) {
        controller.muteState
    }

    val playUiState: LiveData<Pair<Int, String>> by lazy(LazyThreadSafetyMode.NONE) {
        controller.playState
    }

    /**
     * Every value this emits is true. Until an exception is reported its value stays unset, and
     * the combining lambdas below treat that as not disabled.
     */
    val disableVideoFeature: LiveData<Boolean> = Transformations.map(player.playerException.filter { it != null }) {
        true
    }

    val hasAudio: LiveData<Boolean> = player.hasAudio

    val remainTime: LiveData<String> = controller.remainTime

    /**
     * Null counts as false. For example, isPlaying true with disableVideoFeature still unset gives
     * true, but any player error hides the view.
     */
    val isDisplayPlayerView: LiveData<Boolean> = isPlaying.combineWith(disableVideoFeature) { isPlaying: Boolean?, disableVideoFeature: Boolean? ->
        disableVideoFeature != true && isPlaying == true
    }

    /**
     * True once the video shows or has failed, so the banner text appears in either case.
     */
    val isBannerTextReady: LiveData<Boolean> = isDisplayPlayerView.combineWith(disableVideoFeature) { isDisplayPlayerView: Boolean?, disableVideoFeature: Boolean? ->
        isDisplayPlayerView == true || disableVideoFeature == true
    }

    fun togglePlay(playerView: PlayerView?) {
        controller.togglePlay(playerView)
    }

    fun toggleMute() {
        controller.toggleMute()
    }

    fun prepare(playerView: PlayerView) {
        player.bindPlayerView(playerView)
    }
}
