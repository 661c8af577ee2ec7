/*
 * Paged adapter for news and tips results that adds one loading footer row after the items while
 * the base adapter's hasMore is true. getItemViewType returns 2 for result rows and 3 for the
 * footer. onCreateViewHolder picks the holder from that type, and onBindViewHolder binds only
 * result rows. getItemCount and getItemViewType must agree on the extra row, or the footer would
 * hide a real item.
 */
package com.samsung.android.voc.search.newsandtips

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.databinding.SearchResultNewsandtipsBinding
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter
import com.samsung.android.voc.search.model.SearchNewsAndTipsItem

class SearchNewsAndTipsAdapter(private val viewModel: SearchNewsAndTipsViewModel) : SearchPagedListAdapter<SearchNewsAndTipsItem, RecyclerView.ViewHolder>(DiffItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // 3 is the loading footer view type
        return if (type != 3) {
            SearchNewsAndTipsVH(SearchResultNewsandtipsBinding.inflate(inflater, parent, false))
        } else {
            SearchLoadingVH(inflater.inflate(R.layout.listitem_history_loading, parent, false))
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchNewsAndTipsVH) {
            // The ?.let leaves a row unbound when getItem returns null for that position.
            getItem(position)?.let {
                vh.bind(it, viewModel.queryText)
            }
        }
    }

    override fun getItemCount(): Int {
        // Example: 20 loaded items with hasMore gives 21 rows, and position 20 is the footer.
        return super.getItemCount() + if (hasMore) 1 else 0
    }

    override fun getItemViewType(position: Int): Int {
        // last position shows the loading footer while more pages remain
        return if (position == itemCount - 1 && hasMore) {
            3
        } else {
            2
        }
    }
}
