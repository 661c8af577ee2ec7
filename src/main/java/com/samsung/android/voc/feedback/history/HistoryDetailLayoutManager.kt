/*
 * Linear layout manager that keeps rows of view type 1 from scrolling the RecyclerView when they
 * ask to be shown, while other rows keep the default behavior.
 */
package com.samsung.android.voc.feedback.history

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HistoryDetailLayoutManager(context: Context) : LinearLayoutManager(context) {
    // Children of view type 1 never scroll the list to bring themselves on screen.
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean
    ): Boolean {
        // A null view holder makes the comparison false, so that child takes the default path.
        val isFeedbackDetailRow = parent.getChildViewHolder(child)?.itemViewType == 1
        return if (isFeedbackDetailRow) {
            // False tells the RecyclerView that no scroll was done for this request.
            false
        } else {
            super.requestChildRectangleOnScreen(
                parent,
                child,
                rect,
                immediate,
                focusedChildVisible
            )
        }
    }
}
