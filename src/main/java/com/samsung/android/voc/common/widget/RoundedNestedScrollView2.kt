/*
 * A NestedScrollView that reads one integer corner attribute at construction, passes it to a
 * shared helper, and hands the canvas to that helper after its children are drawn.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import com.samsung.android.voc.R
import unnamed.RoundedCornerHelper
import unnamed.StyleableAttrs

class RoundedNestedScrollView2(context: Context, attrs: AttributeSet?) :
    NestedScrollView(context, attrs, 0) {
    /**
     * Built on first use without locking, which fits the single UI thread; init touches it first.
     */
    private val helperHolder: Lazy<RoundedCornerHelper> =
        lazy(LazyThreadSafetyMode.NONE) { RoundedCornerHelper(context) }

    init {
        val typedArray =
            context.resources.obtainAttributes(attrs, StyleableAttrs.roundedNestedScrollView)
        // A missing attribute yields 0, which skips the color call below.
        val corner: Int = typedArray.getInt(0, 0)
        typedArray.recycle()

        val helper: RoundedCornerHelper = getHelper()
        helper.setRoundedCorners(corner)
        if (corner != 0) {
            helper.setRoundedCornerColor(
                corner,
                ContextCompat.getColor(helper.context, R.color.sep_background)
            )
        }
    }

    public override fun dispatchDraw(canvas: Canvas) {
        // Children draw first, so the helper's drawing lands over them.
        super.dispatchDraw(canvas)
        getHelper().drawRoundedCorner(canvas)
    }

    private fun getHelper(): RoundedCornerHelper {
        return helperHolder.value
    }
}
