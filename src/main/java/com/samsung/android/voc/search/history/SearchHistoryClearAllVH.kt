/*
 * Holds the clear-all history row; a tap marks the row as a button for accessibility, then runs
 * the given listener.
 */
package com.samsung.android.voc.search.history

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.AccessibilityUtil

class SearchHistoryClearAllVH(view: View, clickListener: () -> Unit) : RecyclerView.ViewHolder(view) {
    init {
        itemView.setOnClickListener {
            AccessibilityUtil.setAccessibilityElementTypeToButton(itemView)
            clickListener.invoke()
        }
    }
}
