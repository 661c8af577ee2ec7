/*
 * Lets the window draw behind the system bars and pads the container so content clears the bars,
 * the cutout and the keyboard. A null window or view, or insets disabled by WindowInsetsUtils,
 * leaves the window unchanged.
 */
package com.samsung.android.voc.common.extension

import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import com.samsung.android.voc.common.util.WindowInsetsUtils

fun Window?.applyWindowInsets(containerView: View?) {
    if (this == null) return
    if (containerView == null) return
    if (!WindowInsetsUtils.windowInsetsEnabled()) return

    setDecorFitsSystemWindows(false)
    ViewCompat.setOnApplyWindowInsetsListener(containerView) { view, windowInsets ->
        windowInsets.toWindowInsets()?.let {
            val systemBarInsets = it.getInsets(WindowInsets.Type.systemBars())
            val displayCutoutInsets = it.getInsets(WindowInsets.Type.displayCutout())
            val imeInsets = it.getInsets(WindowInsets.Type.ime())

            // Each side takes the larger of two insets, e.g. a top bar of 80 and a cutout of 110
            // gives top padding 110; the bottom compares the bar with the keyboard instead of the
            // cutout.
            view.setPadding(
                systemBarInsets.left.coerceAtLeast(displayCutoutInsets.left),
                systemBarInsets.top.coerceAtLeast(displayCutoutInsets.top),
                systemBarInsets.right.coerceAtLeast(displayCutoutInsets.right),
                systemBarInsets.bottom.coerceAtLeast(imeInsets.bottom)
            )
        }
        WindowInsetsUtils.consumed(windowInsets)
    }
}
