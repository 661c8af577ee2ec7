/*
 * Gives each RecyclerView grid cell horizontal offsets that split the spacing across columns so
 * every gap between columns comes out the same, adds extra padding on the first and last columns,
 * puts vertical spacing below every item and adds it above items in the first row.
 */
package com.samsung.android.voc.common.util.recyclerview

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * extra spacing is for edge of item, along with spacing.
 */
class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val vSpacing: Int,
    private val extraEdgeSpacing: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount

        //spacing issue for span. must consider SpanCount and position.
        outRect.left = spacing - column * spacing / spanCount
        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
        // 10/30, so each gap between neighbours is 10+20 or 20+10, which is 30.
        outRect.right = (column + 1) * spacing / spanCount
        if (column == 0) {
            outRect.left += extraEdgeSpacing
        }
        if (column == spanCount - 1) {
            outRect.right += extraEdgeSpacing
        }
        if (position < spanCount) {
            outRect.top = vSpacing
        }
        outRect.bottom = vSpacing
    }
}
