/*
 * Flashes a press effect on a preference view after a global-settings click, and removes the flag
 * so the flash does not repeat.
 */
package com.samsung.android.voc.setting.widget

import android.os.Bundle
import android.view.View

fun applyHighlight(view: View, extras: Bundle) {
    if (extras.getBoolean("pref_key_global_setting_clicked_key")) {
        extras.remove("pref_key_global_setting_clicked_key")
        view.postDelayed({
            view.background.setHotspot((view.width / 2).toFloat(), (view.height / 2).toFloat())
            view.isPressed = true
            // Pressing and releasing at once shows the press effect from the centre hotspot.
            view.isPressed = false
        }, 600)
    }
}
