/*
 * Tracks the vertical scroll offset of a FrameLayout, reports each user-driven change through a
 * callback, and restores a saved offset while the content is being laid out. The starting offset
 * comes from HomeSaveStateViewModel. A layout listener on the first child re-applies that offset
 * each time the child's bottom moves, and removes itself after a layout pass that leaves the
 * bottom unchanged. A flag stops the scroll event caused by a restore from reaching the callback.
 * saveScrollY stops scroll tracking and writes the last offset back to the view model.
 */
package com.samsung.android.voc.home

import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.samsung.android.voc.data.util.Logger

internal class HomeScrollPosition internal constructor(private val scrollView: FrameLayout, private val onScrollChangedCallback: (scrollY: Int) -> Unit, private val saveState: HomeSaveStateViewModel, private val tabTag: String) {
    private var currScrollY: Int

    /**
     * The scroll view must already hold its content child when this object is built, because init
     * reads this property.
     */
    private val scrollViewContent: View by lazy { scrollView.getChildAt(0) }
    private val scrollY: Int
        get() = scrollView.scrollY
    private var inRestorePosition = false

    private val logger by lazy {
        Logger().apply { tag = "${tabTag}_HomeScrollPosition" }
    }
    private val onScrollChanged: ViewTreeObserver.OnScrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
        if (currScrollY != scrollY) {
            if (!inRestorePosition) {
                currScrollY = scrollY
                onScrollChangedCallback(currScrollY)
            }
        }
        // Cleared on every scroll event, so one restore suppresses at most the single event that
        // follows it.
        inRestorePosition = false
    }

    // Reapplies the saved position while the content height keeps changing; stops once it settles.
    private val onScrollRestore = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
        if (oldBottom == bottom) {
            // For example, a bottom of 1200 that stays 1200 means the content height has settled,
            // so the saved offset is no longer re-applied.
            unregisterScrollRestore()
            return@OnLayoutChangeListener
        }
        if (Logger.ENABLED) Log.d(logger.tagInfo, "${logger.preLog}Restore scrollY:$currScrollY, bottom:$bottom, old-bottom:$oldBottom")
        scrollView.scrollY = currScrollY
        // Set after assigning scrollY so the resulting OnScrollChanged call does not treat the
        // restored offset as a user scroll.
        inRestorePosition = true
    }

    init {
        currScrollY = saveState.scrollPositionY
        scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
        scrollViewContent.addOnLayoutChangeListener(onScrollRestore)
    }

    private fun unregisterScrollRestore() {
        scrollViewContent.removeOnLayoutChangeListener(onScrollRestore)
    }

    fun saveScrollY() {
        if (Logger.ENABLED) Log.d(logger.tagInfo, "${logger.preLog}saveScrollY : ${currScrollY}")
        // The listener is removed before saving, so later scroll changes are neither reported nor
        // tracked.
        scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
        saveState.scrollPositionY = currScrollY
    }
}
