/*
 * Base RecyclerView adapter that keeps its items in an AsyncPagedListDiffer, which diffs each
 * submitted PagedList in the background and reports the changes through this adapter's
 * ListUpdateCallback overrides. Each override logs when logging is enabled, then forwards the
 * change to listUpdateCallback, which by default notifies this adapter. Subclasses read items
 * through getItem and may override onCurrentListChanged to react once the differ swaps lists.
 */
package com.samsung.android.voc.ui.paging

import android.util.Log
import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.data.util.Logger

abstract class PagedListAdapter<T, VH : RecyclerView.ViewHolder>(
    diffCallback: DiffUtil.ItemCallback<T>
) : RecyclerView.Adapter<VH>(), ListUpdateCallback {

    private val log: Logger by lazy { Logger().apply { tag = "PagedListAdapter" } }

    private val listener = AsyncPagedListDiffer.PagedListListener<T> { previous, current ->
        onCurrentListChanged(previous, current)
    }

    /**
     * The differ gets this adapter as its update callback, so every diff result passes through the
     * overrides below before reaching the adapter.
     */
    private val differ = AsyncPagedListDiffer<T>(
        this, AsyncDifferConfig.Builder<T>(diffCallback).build()
    ).apply {
        addPagedListListener(listener)
    }

    /**
     * Replacing this redirects every insert, remove, move and change the differ reports; until
     * then the adapter notifies itself.
     */
    var listUpdateCallback: ListUpdateCallback = AdapterListUpdateCallback(this)

    /**
     * commitCallback runs once the differ commits the list; the default only logs.
     */
    open fun submitList(
        pagedList: PagedList<T>?,
        commitCallback: () -> Unit = {
            if (Logger.ENABLED) {
                Log.d(log.tagInfo, log.preLog + "commitCallback() - run")
            }
        }
    ) {
        differ.submitList(pagedList, commitCallback)
    }

    /**
     * Reading through the differ also tells the PagedList which position was accessed, which
     * drives loading further pages; null marks a placeholder.
     */
    fun getItem(position: Int): T? {
        return differ.getItem(position)
    }

    override fun getItemCount(): Int {
        return differ.itemCount
    }

    fun getCurrentList() = differ.currentList

    /**
     * Called by the differ's listener after the current list is replaced; the base only logs, so
     * overrides need not call super.
     */
    open fun onCurrentListChanged(previousList: PagedList<T>?, currentList: PagedList<T>?) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onCurrentListChanged() - previous: $previousList, current: $currentList")
        }
    }

    override fun onChanged(position: Int, count: Int, payload: Any?) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onChanged() - position: $position, count: $count")
        }
        listUpdateCallback.onChanged(position, count, payload)
    }

    override fun onMoved(fromPosition: Int, toPosition: Int) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onMoved() - from: $fromPosition, to: $toPosition")
        }
        listUpdateCallback.onMoved(fromPosition, toPosition)
    }

    override fun onInserted(position: Int, count: Int) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onInserted() - position: $position, count: $count")
        }
        listUpdateCallback.onInserted(position, count)
    }

    override fun onRemoved(position: Int, count: Int) {
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "onRemoved() - position: $position, count: $count")
        }
        listUpdateCallback.onRemoved(position, count)
    }
}
