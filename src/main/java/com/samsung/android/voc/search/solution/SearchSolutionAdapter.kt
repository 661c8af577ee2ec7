/*
 * Shows paged solution search results plus one trailing loading row while hasMore is set.
 * getItemViewType marks that row with type 3 and solution rows with 2. onCreateViewHolder picks
 * the holder from that type, and only solution rows get bound, using the view model's query text.
 */
package com.samsung.android.voc.search.solution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchSolutionItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter

internal class SearchSolutionAdapter(
    private val solutionViewModel: SearchSolutionViewModel
) : SearchPagedListAdapter<SolutionItemViewContent, RecyclerView.ViewHolder>(DiffItemCallback()),
    ItemDecorationUtil.ItemDividerCallback {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Type 3 comes only from getItemViewType for the trailing row, and every other type
        // inflates a solution row.
        return when (type) {
            3 -> {
                val v = layoutInflater.inflate(R.layout.listitem_history_loading, parent, false)
                SearchLoadingVH(v)
            }
            else -> SearchSolutionVH(SearchSolutionItemBinding.inflate(layoutInflater, parent, false))
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchSolutionVH) {
            // A null item leaves the row unbound, and the loading row is skipped by the type
            // check.
            getItem(position)?.let { item -> vh.bind(item, solutionViewModel.queryText) }
        }
    }

    override fun getItemCount(): Int {
        // For example, 20 loaded items with hasMore set give 21 rows.
        return super.getItemCount() + if (hasMore) { 1 } else { 0 }
    }

    // The extra trailing row shows the loading indicator while more pages exist
    override fun getItemViewType(position: Int): Int {
        // With 21 rows and hasMore set, only position 20 gets type 3, and all positions get 2 once
        // hasMore is false.
        return if (position == itemCount - 1 && hasMore) {
            3
        } else 2
    }

    override fun hasDivider(pos: Int): Boolean {
        return false
    }
}
