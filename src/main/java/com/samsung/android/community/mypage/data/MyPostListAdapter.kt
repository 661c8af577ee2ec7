/*
 * Renders a paged list of BoardListVO posts as post rows or empty-state rows. Each post holder
 * receives the glide, cacheFolder, postUpdateObservable and createDisposables values along with
 * the event observer. Binding hands the row's post to its holder, and detaching a post row from
 * the window calls the holder's onDetach. The class is open and its overrides are @CallSuper, so
 * subclasses may extend row handling but must call these implementations.
 */
package com.samsung.android.community.mypage.data

import androidx.annotation.CallSuper
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.samsung.android.community.R
import com.samsung.android.community.databinding.EmptyViewHolderBinding
import com.samsung.android.community.databinding.MyCommunityPostItemBinding
import com.samsung.android.community.mypage.BoardViewEvent
import com.samsung.android.community.mypage.MyPageListAdapter
import com.samsung.android.community.network.model.community.BoardListVO

import io.reactivex.Observer

open class MyPostListAdapter(observer: Observer<BoardViewEvent>) : MyPageListAdapter<BoardListVO, RecyclerView.ViewHolder>(observer, Differ()) {

    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEWTYPE -> {
                val favoriteBinding: MyCommunityPostItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.my_community_post_item, parent, false)
                MyPostViewHolder(glide, viewEventObserver, favoriteBinding, cacheFolder, postUpdateObservable, createDisposables)

            }
            EMPTY_VIEWTYPE -> {
                val emptyBinding = EmptyViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(emptyBinding)
            }
            else -> {
                val emptyBinding = EmptyViewHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                EmptyViewHolder(emptyBinding)
            }
        }
    }

    @CallSuper
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder) {
            is MyPostViewHolder -> {
                // A null item is skipped, so the holder keeps its earlier content.
                getItem(position)?.let {
                    viewHolder.onBind(it)
                }

            }
            is EmptyViewHolder -> {
                viewHolder.binding.noContents.setText(R.string.communityNoContent)
            }
        }
    }

    @CallSuper
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Only post rows get the detach callback; all other holders are ignored here.
        if (holder is MyPostViewHolder) {
            holder.onDetach()
        }
    }

    /**
     * Rows match by id, so a post that keeps its id but changes other fields is reported as a
     * change and rebound in place rather than removed and reinserted.
     */
    class Differ : DiffUtil.ItemCallback<BoardListVO>() {
        override fun areItemsTheSame(oldItem: BoardListVO, newItem: BoardListVO) =
                oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: BoardListVO, newItem: BoardListVO) =
                oldItem == newItem
    }



}
