/*
 * Hides the floating post button while the list scrolls down, and shows it again one second after
 * the last downward scroll, or at once on an upward or zero scroll. Action mode suspends this
 * behaviour. onActionModeStarted hides the button and cancels any pending re-show, and
 * onActionModeFinished shows it again.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PrivateMessageThreadPostButton(
    val button: FloatingActionButton,
    private val recyclerView: RecyclerView,
    val onClick: ((View) -> Unit)?
) {
    private var isActionMode = false

    // pending re-show of the button after scrolling down
    private val showButton = Runnable { button.show() }

    private val onScroll = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isActionMode) {
                return
            }

            if (dy > 0) {
                button.hide()
                button.removeCallbacks(showButton)
                // Rescheduling on every downward event means the 1000 ms delay counts from the
                // last one.
                button.postDelayed(showButton, 1000)
            } else {
                button.show()
                button.removeCallbacks(showButton)
            }
        }
    }

    init {
        recyclerView.addOnScrollListener(onScroll)
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onClick?.invoke(v!!)
            }
        })

    }

    fun onActionModeStarted() {
        isActionMode = true
        button.removeCallbacks(showButton)
        button.hide()
    }

    fun onActionModeFinished() {
        isActionMode = false
        button.show()
    }
}
