/*
 * Shows paged FAQ results with a trailing loading row. While hasMore is true, one extra position
 * is appended after the loaded items and given view type 3, which inflates a loading view instead
 * of an FAQ row.
 */
package com.samsung.android.voc.search.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchResultFaqBinding
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter
import com.samsung.android.voc.search.model.SearchFaqItem

class SearchFaqAdapter(
    private val viewModel: SearchFaqViewModel
) : SearchPagedListAdapter<SearchFaqItem, RecyclerView.ViewHolder>(
    DiffItemCallback()
), ItemDecorationUtil.ItemDividerCallback {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // View type 3 is the loading row, anything else is an FAQ item
        return if (viewType != 3) {
            SearchFaqVH(SearchResultFaqBinding.inflate(layoutInflater, parent, false))
        } else {
            SearchLoadingVH(layoutInflater.inflate(R.layout.listitem_history_loading, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        if (viewHolder is SearchFaqVH) {
            // If getItem returns null, the row is left unbound; the loading holder is never bound
            // either.
            getItem(index)?.let {
                viewHolder.bind(it, viewModel.queryText)
            }
        }
    }

    /**
     * With 20 loaded items and hasMore true, this returns 21.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (hasMore) 1 else 0

    override fun getItemViewType(position: Int): Int {
        // This compares against itemCount, which already counts the extra row, so with 21
        // positions only position 20 gets type 3 and all others get 2.
        return if (position == itemCount - 1 && hasMore) 3
        else 2
    }

    override fun hasDivider(pos: Int): Boolean {
        // Every FAQ item has a divider
        return true
    }
}
