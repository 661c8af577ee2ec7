/*
 * UI events: ShowUrl opens a link, the click events call button listeners, and InitializeComplete
 * reaches the unprocessed-event callback.
 */
package com.samsung.android.voc.gethelp.common.disclaimer

import androidx.annotation.StringRes

sealed class Event: DisclaimerEvent {
    class ShowUrl(val url: String, @StringRes val textResId: Int, val useCustomTab: Boolean): Event()
    class RightClicked: Event()
    class LeftClicked: Event()
    class InitializeComplete: Event()
}
