/*
 * Flashes a press effect on a preference row once, when its extras carry the clicked flag.
 */
package com.samsung.android.voc.app.setting.widget

import android.os.Bundle
import android.view.View

/**
 * @Description Highlight preference items.
 */
fun applyHighlight(view: View, extras: Bundle) {
    if (extras.getBoolean("pref_key_global_setting_clicked_key")) {
        // Removed before posting so later rebinds of the row do not replay it.
        extras.remove("pref_key_global_setting_clicked_key")
        view.postDelayed({
            view.background.setHotspot((view.width / 2).toFloat(), (view.height / 2).toFloat())
            view.isPressed = true
            view.isPressed = false
        }, 600L)
    }
}
