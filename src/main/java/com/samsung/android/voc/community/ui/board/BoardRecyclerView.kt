/*
 * Remembers the view holder of whichever list item opened a context menu, so code handling the
 * menu can read it back afterwards.
 */
package com.samsung.android.voc.community.ui.board

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.widget.CommunityListRecyclerViewNoBg

class BoardRecyclerView : CommunityListRecyclerViewNoBg {
    var contextMenuViewHolder: RecyclerView.ViewHolder? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Null when nothing is stored or the stored holder is not a BoardBaseViewHolder.
     */
    val contextMenuBoardViewHolder: BoardBaseViewHolder?
        get() = contextMenuViewHolder as? BoardBaseViewHolder

    override fun showContextMenuForChild(originalView: View): Boolean {
        // The view may be the item itself or a direct child of the item
        val viewHolder: RecyclerView.ViewHolder? = when {
            originalView.layoutParams is RecyclerView.LayoutParams -> {
                getChildViewHolder(originalView)
            }
            (originalView.parent as View).layoutParams is RecyclerView.LayoutParams -> {
                getChildViewHolder(originalView.parent as View)
            }
            else -> null
        }
        // Stored before calling super so the holder is already set while the menu is created; each
        // call overwrites the previous holder, possibly with null.
        contextMenuViewHolder = viewHolder
        return super.showContextMenuForChild(originalView)
    }
}
