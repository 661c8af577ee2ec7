/*
 * Builds a scroll listener that tracks which web view rows of a RecyclerView are on screen, and
 * calls back when a tracked row comes into view. On each onScrolled call, the listener compares
 * the current first-to-last visible range with the range saved from the previous call. Positions
 * that left the range are marked invisible, and positions that entered it are marked visible.
 */
package com.samsung.android.voc.common.util.ui

import android.util.SparseBooleanArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.MLog

object RecyclerViewUtils {

    /**
     * Tracks which web view rows scroll into or out of view and calls [forceUpdate]
     * for a web view row that becomes visible again.
     */
    @JvmStatic
    fun addScrollListenerToForceUpdate(
        rv: RecyclerView,
        layoutManager: LinearLayoutManager,
        webViewPositions: List<Int>,
        forceUpdate: (Int) -> Unit
    ): RecyclerView.OnScrollListener? {
        // With no web view positions there is nothing to track, so no listener is attached and
        // null is returned.
        if (webViewPositions.isEmpty()) {
            return null
        }

        val listener = object : RecyclerView.OnScrollListener() {
            private val webViewVisible = SparseBooleanArray()
            // Starts as 0..1, so the first scroll compares against the top two rows. A web view at
            // position 0 or 1 therefore gets no forceUpdate on that first scroll.
            private var oldVisible: IntRange = 0..1

            init {
                webViewPositions.forEach {
                    webViewVisible.put(it, false)
                }

                webViewVisible.put(webViewPositions.first(), true)
            }
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val range = visibleRange()
                updateVisibleWebView(range)
                oldVisible = range
            }

            private fun updateVisibleWebView(newVisible: IntRange) {
                // Each step is skipped when no tracked web view is in the state it would change.
                // Example: old 0..3, new 2..5, web views at 1 and 4. Position 1 is marked
                // invisible, and position 4 is marked visible and gets forceUpdate(4).
                if (hasAnyVisibleWebView()) {
                    oldVisible.subtract(newVisible).forEach { addToInvisible(it) }
                }

                if (hasAnyInvisibleWebView()) {
                    newVisible.subtract(oldVisible).forEach { addToVisible(it) }
                }
            }

            private fun addToInvisible(invisibleItem: Int) {
                if (webViewPositions.contains(invisibleItem)) {
                    MLog.debug("webView $invisibleItem is invisible")
                    webViewVisible.put(invisibleItem, false)
                }
            }

            private fun addToVisible(visibleItem: Int) {
                if (webViewPositions.contains(visibleItem)) {
                    MLog.debug("webView $visibleItem is visible")
                    webViewVisible.put(visibleItem, true)
                    forceUpdate(visibleItem)
                }
            }

            private fun visibleRange(): IntRange {
                val first = layoutManager.findFirstVisibleItemPosition()
                val last = layoutManager.findLastVisibleItemPosition()
                return first..last
            }

            private fun hasAnyVisibleWebView(): Boolean {
                return webViewVisible.indexOfValue(true) != -1
            }

            private fun hasAnyInvisibleWebView(): Boolean {
                return webViewVisible.indexOfValue(false) != -1
            }
        }

        rv.addOnScrollListener(listener)

        return listener
    }
}
