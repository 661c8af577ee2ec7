/*
 * Runs a load-more action when the user scrolls a RecyclerView near its end. It observes
 * RecyclerScrollLiveData for the owner's lifecycle, gated by scrollEnabled. When the last visible
 * item is within 5 of the item count, it disables itself and runs the action set by doOnLoadMore.
 * setEnabled(true) must be called again before another trigger can happen.
 */
package com.samsung.android.voc.ui.paging

import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.data.util.Logger
import kotlin.math.abs

class RecyclerViewPagingHelper(
    private val owner: LifecycleOwner,
    @VisibleForTesting internal val recyclerView: RecyclerView
) {
    private val log: Logger by lazy { Logger().apply { tag = "RecyclerViewPagingHelper" } }
    @VisibleForTesting
    internal var scrollEnabled = false
    private val scrollLiveData by lazy {
        RecyclerScrollLiveData(recyclerView, {
            scrollEnabled
        })
    }

    /**
     * Stays null until doOnLoadMore is called, so an earlier trigger only disables scrolling.
     */
    private var loadMoreAction: (() -> Unit)? = null

    init {
        scrollLiveData.observe(owner, object : Observer<RecyclerScrollInfo> {
            override fun onChanged(t: RecyclerScrollInfo) {
                // With total 20 and last 16 the offset is 4, which triggers; with last 10 it is 10
                // and nothing happens.
                val offset = abs(t.totalCount - t.lastItemPosition)
                if (Logger.ENABLED) {
                    Log.d(log.tagInfo, log.preLog + "observe() - total: ${t.totalCount}, last: ${t.lastItemPosition}")
                }
                // Load the next page once the last visible item is within 5 of the end
                if (offset <= 5) {
                    // Disabling first stops further scroll events from firing the action again
                    // before the next page arrives.
                    setEnabled(false)
                    loadMoreAction?.invoke()
                }
            }
        })
    }

    fun setEnabled(enable: Boolean) {
        if(scrollEnabled == enable) return
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "setEnabled() - value: $enable")
        }
        scrollEnabled = enable
    }

    fun doOnLoadMore(action: () -> Unit) {
        loadMoreAction = action
    }
}
