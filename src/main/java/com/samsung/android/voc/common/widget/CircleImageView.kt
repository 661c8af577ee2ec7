/*
 * Makes a RoundImageView circular by setting its corner radius to half the measured height just
 * before every draw.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

class CircleImageView(context: Context, attrs: AttributeSet?) : RoundImageView(
    context, attrs, 0
) {
    // android.view.View
    override fun onDraw(canvas: Canvas) {
        // E.g. a 96 px tall view is drawn with radius 48.
        cornerRadius = measuredHeight / 2
        super.onDraw(canvas)
    }

    init {
        readAttributes(context, attrs)
    }
}
