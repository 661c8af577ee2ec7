/*
 * Shows saved search keywords followed by one extra clear-all row, and forwards taps to a
 * SearchHistoryAction. The submitted list holds only keywords. getItemCount adds one row,
 * getItemViewType gives the last position the clear-all type, and onCreateViewHolder picks the
 * layout from that type. Tapping a row reports its keyword as selected, and its delete button
 * reports the keyword for removal.
 */
package com.samsung.android.voc.search.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil.ItemCallback
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.AccessibilityUtil
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil.ItemDividerCallback

internal class SearchHistoryAdapter(
    private val action: SearchHistoryAction<String>
) : ListAdapter<String, ViewHolder>(DiffItemCallback()), ItemDividerCallback {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (type) {
            VIEW_TYPE_CLEAR_ALL -> {
                val view = layoutInflater.inflate(R.layout.clear_all_textview, parent, false)
                SearchHistoryClearAllVH(view) { action.onClearAll() }
            }
            else -> {
                val view = layoutInflater.inflate(R.layout.search_history_keyword, parent, false)
                VH(view)
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        when (holder) {
            is VH -> {
                // getItem is reached only for positions below the list size, because
                // getItemViewType gives the last position the clear-all holder.
                val item = getItem(pos)
                holder.textView?.text = item
                holder.itemView.setOnClickListener {
                    action.onItemSelected(item)
                }
                holder.deleteBtn?.setOnClickListener {
                    action.onItemRemoved(item)
                }
            }
            is SearchHistoryClearAllVH -> {
                AccessibilityUtil.setAccessibilityElementTypeToButton(holder.itemView)
                holder.itemView.setOnClickListener {
                    action.onClearAll()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Three keywords give a count of 4, with position 3 as the clear-all row. An empty list
        // still shows the clear-all row on its own.
        return super.getItemCount() + 1 // clear all
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1) VIEW_TYPE_CLEAR_ALL else VIEW_TYPE_ITEM
    }

    /**
     * Only the last keyword row gets a divider; with 3 keywords that is position 2. With no
     * keywords the target position is -1, so no row matches.
     */
    override fun hasDivider(pos: Int): Boolean {
        return pos == itemCount - 2
    }

    private class VH(itemView: View) : ViewHolder(itemView) {
        val textView = itemView.findViewById<TextView>(R.id.text)
        val deleteBtn = itemView.findViewById<View>(R.id.delete_btn)
    }

    /**
     * Keywords are plain strings, so identity and contents are both plain equality, and two equal
     * keywords count as the same item.
     */
    private class DiffItemCallback : ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        private const val VIEW_TYPE_ITEM = 2
        private const val VIEW_TYPE_CLEAR_ALL = 4
    }
}
