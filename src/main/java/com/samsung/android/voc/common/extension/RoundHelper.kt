/*
 * Adapts the appcompat Sesl rounded-corner drawer: pick corners and their fill color first, then
 * call draw from the host view's drawing code.
 */
package com.samsung.android.voc.common.extension

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.appcompat.util.SeslRoundedCorner
import androidx.core.content.ContextCompat
import com.samsung.android.voc.R

class RoundHelper(private val context: Context, isStrokeRoundedCorner: Boolean = false) :
    SeslRoundedCorner(context, isStrokeRoundedCorner) {
    fun setRoundCorners(corners: Int, outerColor: Int = R.color.sep_background) {
        setRoundedCorners(corners)
        // outerColor is a color resource ID, so zero corners or an ID of zero or less leaves the
        // fill color unset.
        if (corners != 0 && outerColor > 0) {
            setRoundedCornerColor(corners, ContextCompat.getColor(context, outerColor))
        }
    }

    fun draw(canvas: Canvas, view: View? = null) {
        if (view == null) {
            drawRoundedCorner(canvas)
        } else {
            drawRoundedCorner(view, canvas)
        }
    }
}
