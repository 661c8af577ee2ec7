/*
 * Base paged adapter for the my-page lists that shows a single empty-state row when the paged list
 * has no items. Its lateinit fields must be assigned before use.
 */
package com.samsung.android.community.mypage

import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.samsung.android.community.databinding.EmptyViewHolderBinding
import com.samsung.android.community.network.model.community.BoardListVO
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import java.io.File

abstract class MyPageListAdapter<T, VH : RecyclerView.ViewHolder>(
    var viewEventObserver: Observer<BoardViewEvent>,
    differ: DiffUtil.ItemCallback<T>
) : PagedListAdapter<T, VH>(differ) {
    lateinit var postUpdateObservable: Observable<BoardListVO>
    lateinit var createDisposables: CompositeDisposable
    lateinit var glide: RequestManager
    lateinit var cacheFolder: File

    val ITEM_VIEWTYPE = 1000
    val EMPTY_VIEWTYPE = 9000

    /**
     * An empty list still yields one row, e.g. 0 items give count 1 with type 9000, while 3 items
     * give 3 rows of type 1000.
     */
    override fun getItemCount() = if (super.getItemCount() == 0) 1 else super.getItemCount()

    override fun getItemViewType(position: Int): Int {
        if (super.getItemCount() == 0) return EMPTY_VIEWTYPE
        return ITEM_VIEWTYPE
    }

    class EmptyViewHolder(val binding: EmptyViewHolderBinding) : RecyclerView.ViewHolder(binding.root)
}
