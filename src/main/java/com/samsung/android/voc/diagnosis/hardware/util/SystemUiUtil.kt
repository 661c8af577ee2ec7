/*
 * Reads the framework's own resources by name to tell whether a navigation bar is shown and how
 * tall it is in pixels.
 */
package com.samsung.android.voc.diagnosis.hardware.util

import android.content.Context

/**
 * The navigation bar as the platform's resources describe it.
 */
class SystemUiUtil {
    companion object {
        fun hasNavigationBar(context: Context): Boolean {
            val resId = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
            // getIdentifier returns 0 for a missing name, which counts as no bar.
            return resId > 0 && context.resources.getBoolean(resId)
        }

        fun getNavigationBarHeight(context: Context): Int {
            // Without a bar the height is 0, even if the dimension exists.
            if (!hasNavigationBar(context)) return 0
            val resId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
        }
    }
}
