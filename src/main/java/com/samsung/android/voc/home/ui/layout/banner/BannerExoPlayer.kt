/*
 * Builds and remembers an ExoPlayer for the Discover banner, driven by the banner view model's
 * playback flag. rememberBannerExoPlayer creates the player with a pager-aware listener and ties
 * its release to a disposable effect. It then plays or pauses the player from the exposure state
 * and from lifecycle resume and pause. Both paths resume only when playback.isPlaying is true,
 * while pausing does not check it.
 */
package com.samsung.android.voc.home.ui.layout.banner

import android.content.Context
import android.util.Log
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.samsung.android.voc.home.banner.common.DiscoverBannerViewModel
import com.samsung.android.voc.home.banner.video.BannerVideoPlayback
import unnamed.BannerExposure
import unnamed.BannerPlayerListener
import unnamed.Logger

private val logger: Logger = Logger().apply { setTag("BannerExoPlayer") }

/**
 * Resumes playback when the exposure state is 2 and pauses it when the state is 0.
 */
@Composable
private fun WithBannerExposed(
    player: ExoPlayer,
    playback: BannerVideoPlayback,
    playState: BannerExposure
) {
    val exposedState = playState.state()
    // Reading intValue during composition reruns this check when the exposure changes. For
    // example, state 2 with isPlaying false leaves the player paused, and any state other than 0
    // or 2 changes nothing.
    if (exposedState.currentPlayState() == 2) {
        if (playback.isPlaying.value) {
            player.play()
        }
    } else if (exposedState.currentPlayState() == 0) {
        player.pause()
    }
}

private fun MutableIntState.currentPlayState() = this.intValue

@Composable
private fun WithLifecycle(player: Player, playback: BannerVideoPlayback) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on the lifecycle and the player, so a new owner or player removes the old observer
    // before a new one is added.
    DisposableEffect(lifecycle, player) {

        // Mirrors the exposure logic for the host lifecycle: onResume restarts only a player that
        // the view model marks as playing, and onPause pauses it unconditionally.
        val lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                val wasPlaying = playback.isPlaying.value
                if (wasPlaying) {
                    player.play()
                }
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.getTag(), logger.getPrefix() + "lifecycle onResume() wasPlaying:$wasPlaying")
                }
            }

            override fun onPause(owner: LifecycleOwner) {
                player.pause()
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.getTag(), logger.getPrefix() + "lifecycle onPause()")
                }
            }
        }

        lifecycle.addObserver(lifecycleObserver)

        // Returned as the effect result so that disposal removes this observer from the same
        // lifecycle it was added to.
        LifecycleObserverDisposable(lifecycle, lifecycleObserver)
    }
}

@Composable
internal fun rememberBannerExoPlayer(
    context: Context,
    pagerState: PagerState,
    bannerViewModel: DiscoverBannerViewModel,
    createPlayer: (Context) -> ExoPlayer = { ctx ->
        SimpleExoPlayer.Builder(ctx).build()
    },
    playState: BannerExposure = BannerExposure()
): ExoPlayer {
    val listener = rememberListener(context, pagerState, bannerViewModel)
    // The player is created once per context and listener.
    val player = remember(context, listener) {
        createPlayer(context).apply {
            // Repeat is off, so a video stops at its end instead of looping.
            repeatMode = Player.REPEAT_MODE_OFF
            addListener(listener)
        }
    }
    // Keyed like the remember above, so a replaced player loses its listener and is released when
    // its keys change or the composable leaves composition.
    DisposableEffect(player, listener) {
        PlayerListenerDisposable(player, listener)
    }

    WithBannerExposed(player, bannerViewModel.videoPlayback, playState)
    WithLifecycle(player, bannerViewModel.videoPlayback)

    return player
}

@Composable
private fun rememberListener(
    context: Context,
    state: PagerState,
    model: DiscoverBannerViewModel,
): Player.Listener {
    val scope = rememberCoroutineScope()

    // Rebuilt only when the context, pager state or view model change; a new listener in turn
    // makes rememberBannerExoPlayer create a new player.
    return remember(context, state, model) {
        BannerPlayerListener(context, state, scope, model)
    }
}
