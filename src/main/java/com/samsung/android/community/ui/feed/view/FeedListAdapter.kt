/*
 * Shows posts in a RecyclerView, picking a gallery or a normal row layout for each post from its
 * board and binding the post to the holder. DiffUtil matches posts by id and compares their
 * contents by equality, unless the new post carries the updated flag. Every holder gets the same
 * event subject and one shared CompositeDisposable, so the click subscriptions of all rows are
 * released together by destroy().
 */
package com.samsung.android.community.ui.feed.view

import android.util.Pair
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.RequestManager
import com.samsung.android.community.category.CategoryManager
import com.samsung.android.community.databinding.BoardItemBinding
import com.samsung.android.community.databinding.BoardItemGalleryBinding
import com.samsung.android.community.ui.feed.view.viewholder.BaseFeedViewHolder
import com.samsung.android.community.ui.feed.view.viewholder.GalleryViewHolder
import com.samsung.android.community.ui.feed.view.viewholder.NormalViewHolder
import com.samsung.android.community.ui.feed.viewmodel.FeedViewModel
import com.samsung.android.community.ui.feed.viewmodel.UiEventParam
import com.samsung.android.voc.common.ui.list.BaseRecyclerViewAdapter
import com.samsung.android.voc.libnetwork.network.lithium.data.common.Post

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.Subject

class FeedListAdapter(
    private val glide: RequestManager,
    private val uiEventSubject: Subject<Pair<FeedViewModel.UiEvent, UiEventParam>>
) : BaseRecyclerViewAdapter<Post, BaseFeedViewHolder>(object : DiffUtil.ItemCallback<Post>() {
    /**
     * Identity is the post id alone, so an edited post stays the same item and is rebound in place
     * instead of being removed and inserted.
     */
    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
        // The updated flag is consumed here so a changed post is rebound once
        val isUpdated = newItem.isUpdated
        newItem.isUpdated = false
        return !isUpdated && oldItem == newItem
    }
}) {

    // Shared by every holder this adapter creates. Once it is disposed, RxJava disposes anything
    // added to it afterwards straight away, so rows bound after destroy() get no click handling.
    private val disposable = CompositeDisposable()

    companion object {
        private var VIEW_TYPE_NORMAL_ITEM = 1
        private var VIEW_TYPE_GALLERY_ITEM = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseFeedViewHolder {

        // Any view type other than the gallery value falls through to the normal row.
        return if (viewType == VIEW_TYPE_GALLERY_ITEM) {
            val galleryItemBinding = BoardItemGalleryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GalleryViewHolder(galleryItemBinding, uiEventSubject, disposable)
        } else {
            val itemBinding = BoardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            NormalViewHolder(itemBinding, uiEventSubject, disposable)
        }
    }

    override fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int) {
        holder.bind(
            getItem(position)
        )
    }

    // The return inside also leaves the whole method, because also is inline. A null item skips
    // the block and gets the normal type.
    override fun getItemViewType(position: Int): Int {
        getItem(position)?.also { post ->
            return if (CategoryManager.isGalleryCategory(post.boardId)) VIEW_TYPE_GALLERY_ITEM else VIEW_TYPE_NORMAL_ITEM
        }
        return VIEW_TYPE_NORMAL_ITEM
    }

    // Disposes the click subscriptions of every holder at once, whether or not those holders are
    // still on screen.
    fun destroy() = disposable.dispose()
}
