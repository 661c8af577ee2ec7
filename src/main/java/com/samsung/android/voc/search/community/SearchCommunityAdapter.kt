/*
 * Paged adapter for the community search tab that appends one loading footer after the items. The
 * row type depends on the ViewModel's selected search type: title/content and post-author searches
 * show posts in gallery or default layouts, and comment searches show comment rows. Footer and
 * comment rows span the full staggered grid, and the footer spinner shows only while hasMore is
 * true.
 */
package com.samsung.android.voc.search.community

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.samsung.android.voc.R
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.databinding.BoardItemBinding
import com.samsung.android.voc.databinding.BoardItemGalleryBinding
import com.samsung.android.voc.databinding.MyCommunityCommentItemBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import com.samsung.android.voc.search.SearchLoadingVH
import com.samsung.android.voc.search.SearchPagedListAdapter
import com.samsung.android.voc.search.community.CommunitySearchType.COMMENT
import com.samsung.android.voc.search.community.CommunitySearchType.COMMENT_AUTHOR
import com.samsung.android.voc.search.community.CommunitySearchType.POST_AUTHOR
import com.samsung.android.voc.search.community.CommunitySearchType.TITLE_CONTENT

// View types: 3 loading footer, 5 gallery board item, 6 comment item, otherwise default board item
class SearchCommunityAdapter(private val viewModel: SearchCommunityViewModel) :
    SearchPagedListAdapter<Post, RecyclerView.ViewHolder>(DiffItemCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            3 -> {
                SearchLoadingVH(inflater.inflate(R.layout.listitem_history_loading, parent, false))
            }
            6 -> {
                SearchCommunityCommentVH(MyCommunityCommentItemBinding.inflate(inflater, parent, false))
            }
            5 -> {
                SearchCommunityPostVH(null, BoardItemGalleryBinding.inflate(inflater, parent, false))
            }
            else -> SearchCommunityPostVH(BoardItemBinding.inflate(inflater, parent, false), null)
        }
    }

    override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
        if (vh is SearchCommunityPostVH) {
            // getItem may return null here; the row is then left unbound.
            val item = getItem(position) ?: return
            vh.bind(item, viewModel.queryText, viewModel.selectedCommunitySearchType)
        } else if (vh is SearchCommunityCommentVH) {
            val item = getItem(position) ?: return
            (vh.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            vh.bind(item, viewModel.queryText, viewModel.selectedCommunitySearchType)
        } else if (vh is SearchLoadingVH) {
            (vh.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams).isFullSpan = true
            // When hasMore is false, the footer row stays in the list but shows nothing.
            vh.progress.visibility = if (hasMore) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, so with 10 posts, positions 0 to 9 are items and 10 is
        // the footer.
        return super.getItemCount() + 1
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            // The last position is always the footer, even with no items, when itemCount is 1 and
            // position 0 is the footer.
            itemCount - 1 -> 3
            else -> getCommunityViewType(position)
        }
    }

    private fun getCommunityViewType(position: Int): Int {
        // The when lists all four CommunitySearchType values with no else, so adding a value needs
        // a branch here.
        return when (viewModel.selectedCommunitySearchType) {
            TITLE_CONTENT, POST_AUTHOR -> {
                val item = getItem(position)
                when {
                    // A null item falls back to the default layout type 2.
                    item != null && CategoryManager.isGalleryCategory(item.boardId) -> 5
                    else -> 2
                }
            }
            COMMENT, COMMENT_AUTHOR -> {
                // Comment searches always use the comment row, whatever the post's board.
                6
            }
        }
    }
}
