/*
 * Lists the states a YouTube layout can be in while waiting to play.
 */
package com.samsung.android.voc.home.ui.layout.youtube

enum class PlayWaitState {
    Idle,
    WaitAutoPlay,
    WaitPlayerReady
}
