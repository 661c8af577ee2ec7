package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The badge grid's gaps: [spacing] between columns and rows, [outerPadding] at the start and end of each row, in
 * [column] columns; the first [headerCount] rows of the adapter get none.
 */
class BadgeListItemDecoration(
    private val spacing: Int,
    private val outerPadding: Int,
    private val column: Int,
    private val headerCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - headerCount
        if (position < 0) return
        val col = position % column
        outRect.left = if (col == 0) outerPadding else spacing / 2
        outRect.right = if (col == column - 1) outerPadding else spacing / 2
        outRect.top = if (position < column) 0 else spacing
    }
}
