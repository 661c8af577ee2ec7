/*
 * Shows paged notice search results and adds a loading row at the end while more pages exist. Item
 * count and view type both depend on hasMore, so the footer always sits at the final position.
 */
package com.samsung.android.voc.search.notice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchResultNoticeBinding
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter
import com.samsung.android.voc.search.model.SearchNoticeItem

class SearchNoticeAdapter(
        private val viewModel: SearchNoticeViewModel
) : SearchPagedListAdapter<SearchNoticeItem, RecyclerView.ViewHolder>(DiffItemCallback()),
    ItemDecorationUtil.ItemDividerCallback {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 3 is the loading footer. Every other type falls through to a notice row.
        return when (type) {
            3 -> SearchLoadingVH(inflater.inflate(R.layout.listitem_history_loading, parent, false))
            else -> SearchNoticeVH(SearchResultNoticeBinding.inflate(inflater, parent, false))
        }
    }

    /**
     * The safe call skips the footer holder before getItem is evaluated, so the footer position
     * never reaches getItem. A null item, such as a placeholder, leaves the row unbound.
     */
    override fun onBindViewHolder(
        vh: RecyclerView.ViewHolder,
        position: Int
    ) {
        (vh as? SearchNoticeVH)?.bind(getItem(position) ?: return, viewModel.queryText)
    }

    override fun getItemCount(): Int {
        // For example, 10 loaded notices with hasMore true give 11 rows, and row 10 is the footer.
        return super.getItemCount() + if (hasMore) 1 else 0
    }

    // 3: loading footer, 2: notice item
    override fun getItemViewType(position: Int): Int {
        // If hasMore changes without a change notification, the footer row can appear or disappear
        // without RecyclerView being told.
        return if (position == itemCount - 1 && hasMore) 3 else 2
    }

    override fun hasDivider(pos: Int): Boolean {
        return true
    }
}
