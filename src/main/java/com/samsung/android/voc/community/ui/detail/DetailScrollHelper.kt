/*
 * Scrolls a detail RecyclerView so its comment header sits at the top once the detail and web
 * content have loaded, and gives up as soon as the user drags the list. initScrollToComment must
 * run first, because it sets the shared needScrollToComment flag that every later step checks.
 * smoothScrollToCommentHeader animates toward the header. When that animation stops, and on each
 * webview layout change after it, scrollToCommentHeader snaps exactly to the header after a short
 * delay.
 */
package com.samsung.android.voc.community.ui.detail

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.common.util.MLog

/**
 * enable to scroll to comment header after loading detail and webcontent
 */
class DetailScrollHelper {
    /**
     * Set by initScrollToComment and cleared by a user drag; while false, no scroll step runs and
     * the webview listener removes itself.
     */
    private var needScrollToComment = false
    fun initScrollToComment(recyclerView: RecyclerView) {
        needScrollToComment = true
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Only a user drag clears the flag; the smooth scroll reports SETTLING, not
                // DRAGGING, so it leaves the flag set.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    needScrollToComment = false
                }
            }
        })
    }

    fun smoothScrollToCommentHeader(rv: RecyclerView) {
        if (!needScrollToComment) return
        val adapter = rv.adapter as? DetailRecyclerViewAdapter ?: return
        val layoutManager = rv.layoutManager as? LinearLayoutManager ?: return
        // The comment header is the last header item, so with three header items it is position 2.
        val commentHeaderPos = adapter.headerItemCount - 1
        MLog.debug("scroll to comment: $commentHeaderPos")

        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(rv.context) {
            override fun calculateTimeForScrolling(dx: Int): Int {
                val time = super.calculateTimeForScrolling(dx)
                MLog.debug("scroll time: $time")
                // Halving the computed time makes the smooth scroll run twice as fast.
                return time / 2
            }

            override fun onStop() {
                super.onStop()
                scrollToCommentHeader(layoutManager, rv, commentHeaderPos)
                // Once set, later webview layout changes repeat the exact positioning.
                smoothScrollToCommentStopped = true
            }

            override fun getVerticalSnapPreference(): Int {
                // Aligns the header's top with the list's top instead of the nearest edge.
                return SNAP_TO_START
            }
        }
        smoothScroller.targetPosition = commentHeaderPos
        layoutManager.startSmoothScroll(smoothScroller)

        // scroll again when the webview's layout changes after the smooth scroll has stopped
        val onLayoutChangeListener: View.OnLayoutChangeListener = object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                view: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                left1: Int,
                top1: Int,
                right1: Int,
                bottom1: Int
            ) {
                if (smoothScrollToCommentStopped) {
                    scrollToCommentHeader(layoutManager, rv, commentHeaderPos)
                }
                // Detaches once the user has dragged, so later webview layouts no longer move the
                // list.
                if (!needScrollToComment) adapter.webview.removeOnLayoutChangeListener(this)
            }
        }
        adapter.webview.addOnLayoutChangeListener(onLayoutChangeListener)
    }

    internal var smoothScrollToCommentStopped = false

    internal fun scrollToCommentHeader(
        layoutManager: LinearLayoutManager,
        rv: RecyclerView,
        commentHeaderPos: Int
    ) {
        // The flag is checked only when scheduling, so a drag after scheduling does not cancel an
        // already posted scroll.
        if (needScrollToComment) {
            val webviewRenderTime: Long = 300
            // Offset 0 puts the header flush with the top, and the 300 ms delay lets the webview
            // render before positioning.
            rv.postDelayed(
                { layoutManager.scrollToPositionWithOffset(commentHeaderPos, 0) },
                webviewRenderTime
            )
        }
    }
}
