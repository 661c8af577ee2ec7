/*
 * Compose effect result that detaches the banner listener and then releases the player, ending
 * that player instance's use.
 */
package com.samsung.android.voc.home.ui.layout.banner

import androidx.compose.runtime.DisposableEffectResult
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player

internal class PlayerListenerDisposable(
    private val player: ExoPlayer,
    private val listener: Player.Listener
) : DisposableEffectResult {
    override fun dispose() {
        player.removeListener(listener)
        player.release()
    }
}
