/*
 * Feeds contest posts to a RecyclerView, matching rows by post id and rebinding them when the
 * posts are not equal. Besides the posts, it adds rows that hold no data. An empty list shows one
 * row: a progress row until isListUpdated is true, and an empty-state row after that. When there
 * are posts and needPaging is true, a single progress row follows them. getItemCount and
 * getItemViewType both read these two flags. Rows that are not posts are set to span every column
 * of a staggered grid.
 */
package com.samsung.android.community.ui.contest.contestDetail

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.samsung.android.community.R
import com.samsung.android.community.databinding.BoardContestEmptyItemBinding
import com.samsung.android.community.databinding.BoardItemContestBinding
import com.samsung.android.community.ui.contest.viewHolder.ContestListEmptyViewHolder
import com.samsung.android.community.ui.contest.viewHolder.ContestPostViewHolder
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

class ContestPostListAdapter(
    private val fragment: Fragment,
    var contestStatus: String,
    private val isStoryContest: Boolean
) : ListAdapter<Post, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<Post>() {
        /**
         * The same id means the same post even if its fields changed; areContentsTheSame then
         * decides whether the row is rebound.
         */
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem == newItem
        }
    }
) {

    // Only matters while the list is empty: false shows the progress row, and true shows the empty
    // view.
    var isListUpdated = false

    /** While another page may come, a progress row follows the posts. */
    var needPaging = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CONTENT -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    BoardItemContestBinding.inflate(layoutInflater, parent, false)
                ContestPostViewHolder(binding)
            }

            TYPE_EMPTY -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    BoardContestEmptyItemBinding.inflate(layoutInflater, parent, false)
                ContestListEmptyViewHolder(binding)
            }

            TYPE_PROGRESS -> {
                object: RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.progress_viewholder, parent, false))
                {
                    override fun toString(): String {
                        return super.toString()
                    }
                }
            }
            else -> {
                // Not reached through getItemViewType, which only returns the three types above.
                super.createViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ContestPostViewHolder -> {
                // Only post rows receive data, together with the fragment, the contest status and
                // the story flag.
                holder.bind(fragment, contestStatus, isStoryContest, getItem(position))
            }
            else -> {
                // The cast assumes a StaggeredGridLayoutManager and throws ClassCastException
                // under any other layout manager.
                val lParam = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                lParam.isFullSpan = true
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with 3 posts and needPaging true, positions 0 to 2 are TYPE_CONTENT and
        // position 3 is TYPE_PROGRESS.
        return if (super.getItemCount() == 0) {
            if (isListUpdated) TYPE_EMPTY else TYPE_PROGRESS
        } else if (position >= super.getItemCount()) TYPE_PROGRESS else TYPE_CONTENT
    }


    // An empty list still shows one row (progress or empty view)
    override fun getItemCount(): Int {
        // Example: zero posts gives 1 whatever needPaging is; 5 posts with needPaging false gives
        // 5, and with needPaging true gives 6.
        return if (super.getItemCount() == 0) EMPTY else super.getItemCount() + if (needPaging) 1 else 0
    }

    // Scans currentList in order and returns the first index whose post has this id, or -1 when
    // none matches or the id is negative.
    fun getItemPosition(id: Int): Int {
        if (id >= 0) {
            for (i in 0 until currentList.size) {
                val post: Post? = getItem(i)
                if (post != null) {
                    if (post.id == id) {
                        return i
                    }
                }
            }
        }
        return -1
    }

    companion object {
        private val TAG = ContestPostListAdapter::class.java.canonicalName
        private const val TYPE_CONTENT = 2
        private const val TYPE_EMPTY = 1
        private const val TYPE_PROGRESS = 0
        /**
         * A row count for an empty list, not a view type.
         */
        private const val EMPTY = 1
    }
}
