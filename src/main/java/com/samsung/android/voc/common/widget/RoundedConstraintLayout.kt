/*
 * ConstraintLayout that can draw with rounded corners. A positive corner size from its styled
 * attributes gives it a DisplayUtils background and turns on outline clipping. After the children
 * are drawn, the ClipDelegate's RoundedClipHelper draws on the canvas within the current clip
 * bounds.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import unnamed.ClipDelegate
import unnamed.DisplayUtils
import unnamed.RoundedClipHelper
import unnamed.StyleableAttrs

class RoundedConstraintLayout(context: Context?, attrs: AttributeSet?) : ConstraintLayout(
    context!!, attrs
) {
    private val roundCornerHelper: ClipDelegate = ClipDelegate(getContext())

    init {
        if (attrs != null) {
            // Without attrs, or with a corner size of 0, neither the background nor outline
            // clipping is set, but dispatchDraw still runs the helper.
            val ta = context!!.obtainStyledAttributes(attrs, StyleableAttrs.roundedConstraint)
            val cornerSize = ta.getDimension(0, 0f)
            if (cornerSize > 0) {
                setBackground(
                    DisplayUtils.createBackground(
                        getContext(),
                        cornerSize.toInt()
                    )
                )
                clipToOutline = true
            }
            ta.recycle()
        }
    }

    // android.view.ViewGroup
    protected override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        (roundCornerHelper.clipHelper as RoundedClipHelper).let {
            // The current clip rectangle is copied into the helper's bounds before it draws, so it
            // follows the area being drawn in this pass.
            canvas.getClipBounds(it.clipBounds)
            it.draw(canvas)
        }
    }
}
