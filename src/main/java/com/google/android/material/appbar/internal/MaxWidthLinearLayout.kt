/*
 * A LinearLayout that caps its measured width at maxWidth and can optionally add horizontal
 * padding on top of that cap. The flag that controls padding is read once from styled attributes
 * at construction time. Changing maxWidth triggers a new layout, and onMeasure recomputes the cap
 * on every pass.
 */
package com.google.android.material.appbar.internal

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.math.MathUtils
import unnamed.StyleableAttrs

class MaxWidthLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Fixed at construction. When true, maxWidth limits only the content, and paddingLeft and
     * paddingRight are added to the cap.
     */
    val excludePaddingFromMaxWidth: Boolean
    var maxWidth: Int = 0
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }


    init {
        val typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.maxWidthLinearLayout)
        excludePaddingFromMaxWidth =
            typedArray.getBoolean(0, false)
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidthIncludesPadding = if (excludePaddingFromMaxWidth){
            // Example: maxWidth 300 with 16 px of padding on each side gives a cap of 332.
            maxWidth + paddingLeft + paddingRight
        }else {
            maxWidth
        }
        // No limit when the max width is unset or not positive
        val maxWidthLimit = if (maxWidth == 0 || maxWidthIncludesPadding <= 0) {
            Integer.MAX_VALUE
        } else {
            maxWidthIncludesPadding
        }

        // The width is always passed to the parent as EXACTLY. It is the incoming size clamped
        // between suggestedMinimumWidth and the cap, so an incoming size of 500 with a cap of 332
        // measures at 332.
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(
                MathUtils.clamp(
                    View.MeasureSpec.getSize(widthMeasureSpec),
                    suggestedMinimumWidth,
                    maxWidthLimit
                ), View.MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }

}
