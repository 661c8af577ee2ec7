/*
 * A LinearLayout that draws its children normally, then lets RoundedCornerHelper paint rounded
 * corners over the result.
 */
package com.samsung.android.voc.ui.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.samsung.android.voc.common.widget.RoundedCornerHelper as RoundCornerHelper

class RoundedLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Built on first draw; NONE skips locking, so it must only be touched from the UI thread.
     */
    private val roundCornerHelperLazy = lazy(LazyThreadSafetyMode.NONE) { RoundCornerHelper(context) }
    private val roundCornerHelper: RoundCornerHelper by roundCornerHelperLazy

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        roundCornerHelper.drawRoundedCorner(canvas)
    }
}
