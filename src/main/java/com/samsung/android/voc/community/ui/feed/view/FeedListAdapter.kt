/*
 * Shows feed posts in a RecyclerView, choosing a gallery or a normal row layout from each post's
 * board category. Row changes are found by diffing: posts match by id, and a post flagged
 * isUpdated is reported as changed once, after which the flag is cleared. Every view holder
 * receives the same event subject, for forwarding user actions, and the same CompositeDisposable,
 * which destroy() disposes.
 */
package com.samsung.android.voc.community.ui.feed.view

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.RequestManager
import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.voc.community.ui.feed.view.viewholder.BaseFeedViewHolder
import com.samsung.android.voc.community.ui.feed.view.viewholder.GalleryViewHolder
import com.samsung.android.voc.community.ui.feed.view.viewholder.NormalViewHolder
import com.samsung.android.voc.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.voc.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.databinding.BoardItemBinding
import com.samsung.android.voc.databinding.BoardItemGalleryBinding
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class FeedListAdapter(
    private val glide: RequestManager,
    private val uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>
) : BaseRecyclerViewAdapter<Post, BaseFeedViewHolder>(object : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
            // Repository updates change post objects in place, so when the old and new entries are
            // the same object, equality alone would find no change; the flag forces one rebind and
            // is reset here so the next diff compares normally.
            val updated = newItem.isUpdated
            newItem.isUpdated = false

            return if (updated) {
                false
            } else {
                oldItem == newItem
            }
        }
    }) {

    companion object {
        private const val VIEW_TYPE_NORMAL_ITEM = 1
        private const val VIEW_TYPE_GALLERY_ITEM = 2
    }

    // Shared by all holders created here; once destroy() disposes it, any subscription later added
    // to it is disposed at once.
    private val disposable = CompositeDisposable()

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): BaseFeedViewHolder {
        return if (viewType == VIEW_TYPE_GALLERY_ITEM) {
            val binding = BoardItemGalleryBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            GalleryViewHolder(binding, uiEventSubject, disposable)
        } else {
            val binding = BoardItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            NormalViewHolder(binding, uiEventSubject, disposable)
        }
    }

    override fun onBindViewHolder(baseFeedViewHolder: BaseFeedViewHolder, position: Int) {
        val post = getItem(position)
        baseFeedViewHolder.bind(post as Post)
    }

    override fun getItemViewType(position: Int): Int {
        val post = getItem(position)

        // A null item or a non-gallery board falls back to the normal layout.
        return if (post != null && CategoryManager.isGalleryCategory(post.boardId)) {
            VIEW_TYPE_GALLERY_ITEM
        } else {
            VIEW_TYPE_NORMAL_ITEM
        }
    }

    fun destroy() {
        disposable.dispose()
    }
}
