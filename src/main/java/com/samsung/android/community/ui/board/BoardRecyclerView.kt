/*
 * Records which list item a child's context menu request came from before the normal menu handling
 * runs. A menu callback can then read that holder back, already cast to BoardViewHolder.
 */
package com.samsung.android.community.ui.board

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BoardRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var contextMenuViewHolder: ViewHolder? = null

    /**
     * Returns null when no holder is recorded or when the recorded holder is not a
     * BoardViewHolder.
     */
    fun getContextMenuBoardViewHolder() = contextMenuViewHolder as? BoardViewHolder

    // Remembers the holder of the item (or of the item's direct parent) whose context menu is shown
    override fun showContextMenuForChild(originalView: View): Boolean {
        // An item root carries this list's LayoutParams, so the view itself is tried first and
        // then its direct parent. A view nested deeper inside an item records null.
        contextMenuViewHolder = if (originalView.layoutParams is LayoutParams) {
            getChildViewHolder(originalView)
        } else if ((originalView.parent as View).layoutParams is LayoutParams) {
            getChildViewHolder(originalView.parent as View)
        } else {
            null
        }

        return super.showContextMenuForChild(originalView)
    }
}
