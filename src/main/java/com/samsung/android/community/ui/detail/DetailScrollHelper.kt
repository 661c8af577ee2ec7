/*
 * Scrolls a detail list once to the comment header and keeps it pinned there while the adapter's
 * web view changes layout, until the user drags the list. initScrollToComment must run first to
 * enable this. smoothScrollToCommentHeader then animates the scroll, and scrollToCommentHeader
 * makes the delayed exact jumps.
 */
package com.samsung.android.community.ui.detail

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import com.samsung.android.voc.common.util.MLog

class DetailScrollHelper {

    private var needScrollToComment = false
    internal var smoothScrollToCommentStopped = false

    fun initScrollToComment(recyclerView: RecyclerView) {
        needScrollToComment = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag stops any further jump requests, and the layout listener unhooks
                    // itself on its next call.
                    needScrollToComment = false
                }
            }
        })
    }

    fun smoothScrollToCommentHeader(rv: RecyclerView) {
        if (!needScrollToComment) {
            return
        }
        val adapter = rv.adapter as? DetailRecyclerViewAdapter ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return

        // The comment header is the last header item, so with 3 header items it is position 2.
        val commentPos = adapter.headerItemCount - 1
        MLog.debug("scroll to comment: $commentPos")

        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(rv.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                val time = super.calculateTimeForScrolling(dx)
                MLog.debug("scroll time: $time")
                // Halves the default duration, so a scroll computed at 200 ms takes 100 ms.
                return time / 2
            }

            override fun onStop() {
                super.onStop()
                // After the animation ends, a delayed exact jump puts the header at the top, and
                // the flag lets later layout changes repeat that jump.
                scrollToCommentHeader(layoutManager, rv, commentPos)
                smoothScrollToCommentStopped = true
            }

            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }
        }

        smoothScroller.targetPosition = commentPos
        layoutManager.startSmoothScroll(smoothScroller)

        val layoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Each web view layout change after the animation pins the header again; the
                // listener removes itself on the first layout change after a drag.
                if (smoothScrollToCommentStopped) {
                    scrollToCommentHeader(layoutManager, rv, commentPos)
                }
                if (!needScrollToComment) {
                    adapter.webview.removeOnLayoutChangeListener(this)
                }
            }
        }

        adapter.webview.addOnLayoutChangeListener(layoutChangeListener)
    }

    fun scrollToCommentHeader(layoutManager: LinearLayoutManager, rv: RecyclerView, position: Int) {
        if (needScrollToComment) {
            // Waits 300 ms, then puts the item's top at offset 0. The flag is checked only when
            // posting, so a jump that is already posted still runs after a drag.
            rv.postDelayed({
                layoutManager.scrollToPositionWithOffset(position, 0)
            }, 300)
        }
    }
}
