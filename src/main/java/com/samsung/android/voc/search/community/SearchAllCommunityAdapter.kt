/*
 * Non-paged list adapter for community posts in the combined search results, diffed by post id.
 * Each post gets a gallery or default board layout chosen by its board's category.
 */
package com.samsung.android.voc.search.community

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.databinding.BoardItemBinding
import com.samsung.android.voc.databinding.BoardItemGalleryBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class SearchAllCommunityAdapter(private val viewModel: SearchCommunityViewModel) :
    ListAdapter<Post, RecyclerView.ViewHolder>(DiffItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // View type 5 fills only the gallery binding slot; every other type uses the default
            // board binding.
            5 -> SearchCommunityPostVH(null, BoardItemGalleryBinding.inflate(inflater, parent, false))
            else -> SearchCommunityPostVH(BoardItemBinding.inflate(inflater, parent, false), null)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchCommunityPostVH) {
            val item = getItem(position)
            // Query text and search type are read at bind time, so a change shows only when rows
            // are rebound.
            vh.bind(item, viewModel.queryText, viewModel.selectedCommunitySearchType)
        }
    }

    // 5: gallery board item, 2: default board item
    override fun getItemViewType(position: Int): Int {
        return if (CategoryManager.isGalleryCategory(getItem(position).boardId)) 5 else 2
    }
}
