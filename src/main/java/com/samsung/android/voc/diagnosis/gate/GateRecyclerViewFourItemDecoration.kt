/*
 * Sets the spacing between gate list cells in groups of four, with the first item left without
 * offsets.
 */
package com.samsung.android.voc.diagnosis.gate

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.context.ContextProvider

class GateRecyclerViewFourItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // Position 0 gets no offsets, and every other cell gets left and right gaps chosen by
        // position % 4. For example, 4 gets right only, 5 left only, 6 full left and half right,
        // and 7 half left and full right. A view with no adapter position (-1) leaves remainder
        // -1, so no branch matches and only the bottom gap is set.
        if (position != 0) {
            val context = ContextProvider.getApplicationContext()
            val firstPairOffset = context.resources.getDimensionPixelOffset(2131165632)
            val secondPairOffset = context.resources.getDimensionPixelOffset(2131165628)
            when (position % 4) {
                0 -> {
                    outRect.left = 0
                    outRect.right = firstPairOffset
                }
                1 -> {
                    outRect.left = firstPairOffset
                    outRect.right = 0
                }
                2 -> {
                    outRect.left = secondPairOffset
                    outRect.right = secondPairOffset / 2
                }
                3 -> {
                    outRect.left = secondPairOffset / 2
                    outRect.right = secondPairOffset
                }
            }
            outRect.bottom = context.resources.getDimensionPixelOffset(2131165631)
        }
    }

    companion object
}
