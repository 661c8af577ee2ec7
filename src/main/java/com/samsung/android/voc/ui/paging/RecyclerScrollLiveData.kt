/*
 * Turns downward scrolling of a RecyclerView into LiveData updates holding the last visible item
 * position and the adapter's item count. The scroll listener is attached only while the LiveData
 * has active observers. Updates are skipped whenever shouldObserveScroll returns false. The same
 * RecyclerScrollInfo instance is changed and posted again on each update.
 */
package com.samsung.android.voc.ui.paging

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class RecyclerScrollLiveData(
    private val recyclerView: RecyclerView,
    val shouldObserveScroll: () -> Boolean,
) : LiveData<RecyclerScrollInfo>() {

    private val scrollerListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returning here also leaves lastDy unchanged.
                if (!shouldObserveScroll()) return
                // Needs both the previous and current dy above zero, so the first downward event
                // after an upward or zero one is ignored: lastDy -3 with dy 8 gives no update.
                if (isScrollDown(lastDy, dy)) {
                    val lastItem =
                        (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    scrollInfo.lastItemPosition = lastItem
                    scrollInfo.totalCount = recyclerView.adapter?.itemCount ?: 0
                    value = scrollInfo
                }
                lastDy = dy
            }
        }
    }
    internal var lastDy = 0
    internal var scrollInfo = RecyclerScrollInfo(0, 0)

    override fun onActive() {
        super.onActive()
        recyclerView.addOnScrollListener(scrollerListener)
    }

    override fun onInactive() {
        super.onInactive()
        recyclerView.removeOnScrollListener(scrollerListener)
    }

    @VisibleForTesting
    internal fun isScrollDown(prev: Int, cur: Int): Boolean {
        return prev > 0 && cur > 0
    }
}
