/*
 * Keeps the Discover scroll view's vertical offset across visits. The offset is read from
 * preferences at construction and tracked through a scroll listener. It is reapplied whenever the
 * content's height changes during loading, and saveScrollY writes it back. The two listeners share
 * currScrollY and the inRestorePosition flag, and saveScrollY stops tracking, so it belongs last.
 */
package com.samsung.android.voc.home

import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.data.util.Logger

/**
 * This class is used to maintain the scroll position of the Discover screen.
 * It will automatically retrieve the position when it enters and restores the position when the page height changes upon entering the page.
 */
class DiscoverScrollPosition(private val pref: SharedPreferences = getDefaultPreferences(), private val scrollView: ScrollView, private val onScrollChangedCallback: (scrollPosition: Int) -> Unit = {}) {
    private val logger: Logger by lazy { Logger().also { it.tag = "DiscoverScrollPosition" } }
    // The scroll view must already hold its content child at construction, because init reads
    // this.
    private val scrollViewContent: View by lazy { scrollView.getChildAt(0) }
    private var currScrollY: Int = pref.getInt(KEY_SCROLL_POSITION_HELPER_SCROLL_Y, 0)
    private var inRestorePosition = false

    private val onScrollChanged =
        ViewTreeObserver.OnScrollChangedListener {
            // A scroll caused by a restore is neither recorded nor reported. The flag is cleared
            // on every scroll event, so only the first event after a restore is skipped.
            if(currScrollY != getScrollY() && !inRestorePosition) {
                currScrollY = getScrollY()
                onScrollChangedCallback.invoke(currScrollY)
            }
            inRestorePosition = false
        }

    private fun unregisterScrollRestore() = scrollViewContent.removeOnLayoutChangeListener(onScrollRestore)

    private val onScrollRestore: View.OnLayoutChangeListener =
        object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Once a layout pass leaves the bottom unchanged, the content counts as settled
                // and the listener removes itself, so later height changes no longer move the
                // view.
                if(oldBottom == bottom) {
                    unregisterScrollRestore()
                    return
                }

                if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Restore scrollY:$currScrollY, bottom:$bottom, old-bottom:$oldBottom")
                scrollView.scrollY = currScrollY
                inRestorePosition = true
            }
        }

    // Kotlin initializes members in declaration order, so this block must stay after both listener
    // properties.
    init {
        scrollView.viewTreeObserver.addOnScrollChangedListener(onScrollChanged)
        scrollViewContent.addOnLayoutChangeListener(onScrollRestore)
    }

    private fun getScrollY(): Int {
        return scrollView.scrollY
    }

    fun saveScrollY() {
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "saveScrollY : $currScrollY")
        scrollView.viewTreeObserver.removeOnScrollChangedListener(onScrollChanged)
        pref.edit().putInt(KEY_SCROLL_POSITION_HELPER_SCROLL_Y, currScrollY).apply()
    }

    companion object {
        private const val KEY_SCROLL_POSITION_HELPER_SCROLL_Y = "scroll_position_helper_scroll_y"
    }
}
