/*
 * Draws a line one pixel tall under each visible history row except the last, spanning that row's
 * width, in onDraw so that the rows draw over it.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

/** A one-pixel divider between the history rows. */
class HistoryItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { color = 0x1F000000 }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Stopping one short skips the last visible child; with zero or one child the range is
        // empty and nothing is drawn.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            // Uses each child's current layout bounds, from its bottom edge to one pixel below it.
            c.drawRect(child.left.toFloat(), child.bottom.toFloat(), child.right.toFloat(), child.bottom + 1f, paint)
        }
    }
}
