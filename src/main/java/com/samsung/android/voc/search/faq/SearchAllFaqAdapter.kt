/*
 * Shows a fixed, non-paged list of FAQ results. ListAdapter diffs each submitted list with
 * DiffItemCallback, and every row is an FAQ view holder. Each bind passes the view model's current
 * query text so the title can highlight it. Unlike the paged FAQ adapter there is no loading row,
 * so every position maps straight to an item.
 */
package com.samsung.android.voc.search.faq

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.recyclerview.ItemDecorationUtil
import com.samsung.android.voc.databinding.SearchResultFaqBinding
import com.samsung.android.voc.search.model.SearchFaqItem

class SearchAllFaqAdapter(private val viewModel: SearchFaqViewModel): ListAdapter<SearchFaqItem, RecyclerView.ViewHolder>(DiffItemCallback()), ItemDecorationUtil.ItemDividerCallback {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchResultFaqBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchFaqVH(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        if (viewHolder is SearchFaqVH) {
            val item = getItem(index)
            viewHolder.bind(item, viewModel.queryText)
        }
    }

    override fun hasDivider(pos: Int): Boolean {
        // Every FAQ item has a divider
        return true
    }


}
