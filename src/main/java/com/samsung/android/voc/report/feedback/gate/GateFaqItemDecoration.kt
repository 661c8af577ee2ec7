/*
 * Spaces FAQ items in a RecyclerView the way a vertical DividerItemDecoration does. It keeps the
 * top and bottom offsets the superclass computes, but sets the left and right offsets to zero.
 */
package com.samsung.android.voc.report.feedback.gate

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

class GateFaqItemDecoration(context: Context) : DividerItemDecoration(context, VERTICAL) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Kotlin's indexed-set operator calls Rect.set(left, top, right, bottom) here, so top and
        // bottom are simply given their own values again.
        outRect[0, outRect.top, 0] = outRect.bottom
    }

}
