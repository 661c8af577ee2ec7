/*
 * Shows paged contest search results, one Post per row. Each row is a SearchContestVH that shares
 * this adapter's SearchContestViewModel, which supplies the query to highlight and the contest
 * lookup used during binding.
 */
package com.samsung.android.voc.search.community

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.databinding.SearchContestItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class SearchContestAdapter(private val viewModel: SearchContestViewModel) : PagingDataAdapter<Post, RecyclerView.ViewHolder>(PostDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchContestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchContestVH(binding = binding, viewModel = viewModel)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only SearchContestVH rows are bound; any other holder type is left untouched.
        if (holder is SearchContestVH) {
            // getItem returns null for a position whose page is not loaded yet, and that row is
            // then left unbound.
            getItem(position)?.let {
                // This trims the body on the paged Post object itself, so later binds of the same
                // item see the trimmed text.
                it.body = it.body.trim()
                holder.bind(it, viewModel.queryText)
            }
        }
    }
}
