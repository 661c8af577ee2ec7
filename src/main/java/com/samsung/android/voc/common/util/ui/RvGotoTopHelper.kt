/*
 * Shows a "go to top" view while a RecyclerView is scrolled away from its first item, hides it
 * again after 2.5 seconds without a scroll state change, and scrolls back to the start when it is
 * tapped. The helper is driven by a lifecycle it observes: ON_CREATE attaches the scroll and click
 * listeners, and ON_DESTROY drops the view, list and runnable references and clears the handler.
 * The scroll listener and the delayed hide runnable share the same view and handler.
 */
package com.samsung.android.voc.common.util.ui

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.voc.R

@Keep
class RvGotoTopHelper(
    private val uiHandler: Handler,
    private var attachRecyclerView : RecyclerView?,
    private var gotoTopView : View?) : LifecycleObserver {

    private var fadeInAnim: Animation? = null
    private var fadeOutAnim: Animation? = null
    private var fadeOutRunnable: Runnable? = null

    private fun initGoToTop(v: View?) {
        // With no view, nothing is attached: there is no scroll listener and no click handler.
        val view = v ?: return
        attachRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                super.onScrollStateChanged(rv, newState)
                val lm = rv.layoutManager
                val child: View? = lm?.getChildAt(0)
                child ?: return
                val offset: Int = child.top + 0 * child.height
                // The first laid-out child must be the first item with its top edge at 0; a top
                // of -40 counts as scrolled away and shows the button.
                val isTopScreen = (offset == 0 && rv.getChildAdapterPosition(child) == 0)
                if (isTopScreen) { // at top
                    // The button is hidden at the top only when it is visible and fully opaque; a
                    // partly transparent one is left as it is.
                    if (view.visibility == View.VISIBLE && view.alpha == 1.0f) {
                        view.visibility =View.GONE
                        uiHandler.removeCallbacks(fadeOutRunnable!!)
                    }
                } else {
                    if (view.visibility == View.GONE) {
                        view.visibility = View.VISIBLE
                    }
                    // Removing before posting restarts the countdown, so the button hides 2.5 s
                    // after the latest state change; one change at 0 s and another at 1 s hide it
                    // at 3.5 s.
                    fadeOutRunnable?.let {
                        uiHandler.removeCallbacks(it)
                        uiHandler.postDelayed(it, 2500L)
                    }
                }
            }
        })

        fadeOutAnim = AnimationUtils.loadAnimation(attachRecyclerView?.context, R.anim.fade_out)
        fadeOutAnim?.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.GONE
            }
        })
        fadeOutRunnable = Runnable {
            view.visibility = View.GONE
        }

        view.setOnClickListener {
            // A tap on a hidden view does nothing, so an invisible button never triggers a scroll.
            if(it.visibility == View.GONE) return@setOnClickListener
            attachRecyclerView?.smoothScrollToPosition(0)
            view.visibility = View.GONE
        }
    }

    private fun release() {
        fadeOutRunnable = null
        fadeInAnim = null
        fadeOutAnim = null
        gotoTopView = null
        attachRecyclerView = null
        // Passing null removes every pending callback and message on this handler, not just the
        // hide runnable posted by this helper.
        uiHandler.removeCallbacksAndMessages(null)
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        initGoToTop(gotoTopView)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }
}
