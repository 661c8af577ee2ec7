/*
 * Rounded RecyclerView whose background is created on each attach with an inset of
 * backgroundPadding and removed on detach.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.util.AttributeSet
import unnamed.DisplayUtils

open class RoundedRecyclerViewWithPadding(context: Context, attrs: AttributeSet?) :
    RoundedRecyclerView(context, attrs, 0) {
    /**
     * Read only in onAttachedToWindow, so a change takes effect on the next attach.
     */
    var backgroundPadding: Int = 0

    // android.view.View
    protected override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        E0(true)
        setBackground(
            DisplayUtils.createBackground(
                getContext(),
                backgroundPadding
            )
        )
    }

    // android.view.View
    protected override fun onDetachedFromWindow() {
        // Because the background is dropped on detach, the next attach always creates a new one.
        setBackground(null)
        super.onDetachedFromWindow()
    }
}
