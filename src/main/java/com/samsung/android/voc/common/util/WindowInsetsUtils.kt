/*
 * Version checks for window inset handling. Inset support is reported only above Q. Consuming
 * insets returns the platform CONSUMED object on R or newer, and otherwise consumes the system
 * window insets through the compat call.
 */
package com.samsung.android.voc.common.util

import android.os.Build
import android.view.WindowInsets
import androidx.core.view.WindowInsetsCompat

object WindowInsetsUtils {
    @JvmStatic
    fun windowInsetsEnabled() = Build.VERSION.SDK_INT > Build.VERSION_CODES.Q

    @JvmStatic
    fun consumed(insetsCompat: WindowInsetsCompat): WindowInsetsCompat {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED)
        } else {
            insetsCompat.consumeSystemWindowInsets()
        }
    }
}
