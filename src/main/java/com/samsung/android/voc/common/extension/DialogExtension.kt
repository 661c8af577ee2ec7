/*
 * Hides the status and navigation bars on a dialog's window, and a swipe brings them back
 * temporarily.
 */
package com.samsung.android.voc.common.extension

import android.app.Dialog
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

fun Dialog?.makeWindowImmersive() {
    // Does nothing when the dialog, its window or the insets controller is null.
    val dialog = this ?: return
    dialog.window?.let { window ->
        ViewCompat.getWindowInsetsController(window.decorView)?.let {
            it.hide(WindowInsetsCompat.Type.statusBars())
            it.hide(WindowInsetsCompat.Type.navigationBars())
            it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }
}
