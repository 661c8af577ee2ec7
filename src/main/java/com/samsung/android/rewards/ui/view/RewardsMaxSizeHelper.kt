/*
 * Caps a TextView's text scaling at maxScale by rescaling its current pixel size, and a maxScale
 * of zero or less leaves the size untouched.
 */
package com.samsung.android.rewards.ui.view

import android.util.TypedValue
import android.widget.TextView

class RewardsMaxSizeHelper(private var maxScale: Float, private val textView: TextView) {

    private var currentScale: Float = textView.resources.configuration.fontScale

    fun setMaxScale(maxScale: Float) {
        this.maxScale = maxScale
        convertTextScale(textView.resources.configuration.fontScale)
    }

    fun convertTextScale(fontScale: Float) {
        var scale = fontScale

        if (maxScale > 0) {
            if (maxScale < scale) {
                // currentScale is the scale already in textSize, so dividing removes it; for
                // example, 30px at 1.5 capped at 1.2 gives 24px.
                val px = textView.textSize / currentScale * maxScale
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
                scale = maxScale
            } else {
                val px = textView.textSize / currentScale * scale
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px)
            }
            currentScale = scale
        }
    }
}
