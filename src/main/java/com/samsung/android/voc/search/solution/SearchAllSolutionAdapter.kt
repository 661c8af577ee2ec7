/*
 * Shows a plain, non-paged list of solution search results in one row layout, where each row is a
 * SearchSolutionVH bound with the view model's current query text. No row draws a divider.
 */
package com.samsung.android.voc.search.solution

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchSolutionItemBinding
import com.samsung.android.voc.libnetwork.v2.network.api.ussm.SolutionItemViewContent

/**
 * ListAdapter diffs each submitted list with DiffItemCallback, so only changed rows are rebound.
 */
internal class SearchAllSolutionAdapter(
    private val solutionViewModel: SearchSolutionViewModel
) : ListAdapter<SolutionItemViewContent, RecyclerView.ViewHolder>(DiffItemCallback()),
    ItemDecorationUtil.ItemDividerCallback {

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return SearchSolutionVH(
            SearchSolutionItemBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ), parent, false
            )
        )
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        // Only SearchSolutionVH is created here, so the check just guards the cast.
        if (vh is SearchSolutionVH) {
            val item = getItem(position)
            // queryText is read at bind time, so a row keeps the text it was bound with until it
            // is rebound.
            vh.bind(item, solutionViewModel.queryText)
        }
    }

    override fun hasDivider(pos: Int): Boolean {
        return false
    }
}
