/*
 * Drives a go-to-top button over a NestedScrollView. Scrolling fades the button in. It fades out
 * 2.5 seconds after the last scroll, or at once when an upward scroll reaches the top. A tap stops
 * any fling and smooth-scrolls to the top. As a lifecycle observer, ON_CREATE wires up the
 * animations and listeners and ON_DESTROY drops every reference. The delayed fade-out is one
 * runnable on the given handler, removed and posted again on each scroll, while a flag set by the
 * fade-out listener lets a new scroll bring back a button that is mid-fade.
 */
package com.samsung.android.voc.common.util.ui

import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.Keep
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import com.samsung.android.voc.R
import com.samsung.android.voc.common.log.SCareLog

import java.util.concurrent.atomic.AtomicBoolean

@Keep
class GoToTopHelper(
    private val uiHandler: Handler,
    private var gotoTopView: View?,
    private var attachScrollView: NestedScrollView?
) : LifecycleEventObserver {
    private var fadeOutRunnable: Runnable? = null
    private var fadeInAnim: Animation? = null
    private var fadeOutAnim: Animation? = null
    /**
     * True from the start to the end of the fade-out animation. The scroll handlers read it to
     * decide whether to restart the fade-in.
     */
    private val isFadeOutAnimRunning = AtomicBoolean(false)
    private val viewClickListener = View.OnClickListener { view ->
        if (view != null && view.visibility != View.GONE) {
            attachScrollView?.let {
                it.post {
                    it.fling(0)
                    it.smoothScrollTo(0, 0)
                }
            }
        }
    }

    /**
     * Without a button view nothing is set up. Until this runs, fadeOutRunnable stays null, so
     * scroll handling never schedules a fade-out.
     */
    private fun initGoToTop() {
        val goTopView = gotoTopView ?: return
        fadeInAnim = AnimationUtils.loadAnimation(goTopView.context, R.anim.fade_in)
        fadeOutAnim = AnimationUtils.loadAnimation(goTopView.context, R.anim.fade_out)?.apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isFadeOutAnimRunning.set(true)
                }

                // Once the fade-out ends, the button is gone, unclickable and has no listener. A
                // later fade-in has to set the listener again, which each fade-in path does.
                override fun onAnimationEnd(animation: Animation) {
                    isFadeOutAnimRunning.set(false)
                    goTopView.setOnClickListener(null)
                    goTopView.visibility = View.GONE
                    goTopView.isClickable = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        fadeOutRunnable = Runnable {
            fadeOutAnim?.let { goTopView.startAnimation(it) }
        }
        goTopView.setOnClickListener(viewClickListener)
        attachScrollView?.setOnScrollChangeListener(
            object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    updateAnimIfScrollChanged(scrollY, oldScrollY, goTopView)
                }
            }
        )
    }

    private fun updateAnimIfScrollChanged(
        scrollY: Int,
        oldScrollY: Int,
        goTopView: View
    ) {
        // Example: scrolling up from 300 to 0 fades the button out at once. Scrolling up from 300
        // to 200 while the button is gone shows it and fades it in. Any other upward scroll
        // restarts the timer. Equal values take the downward branch.
        if (scrollY < oldScrollY) {
            when {
                scrollY == 0 -> startFadeOutAnimIfGotoTopBtnIsVisible()
                goTopView.visibility == View.GONE -> setGotoTopVisibleAndStartFadeInAnim()
                else -> tryToRemoveCallbacksWhenScrollUp()
            }
        } else {
            when {
                goTopView.visibility == View.GONE -> setGotoTopVisibleAndStartFadeInAnim()
                else -> tryToRemoveCallbacksWhenScrollDown()
            }
        }
    }

    private fun tryToRemoveCallbacksWhenScrollUp() {
        fadeOutRunnable?.let { fadeOutRunnable ->
            if (isFadeOutAnimRunning.get()) {
                gotoTopView?.run {
                    setOnClickListener(viewClickListener)
                    startAnimation(fadeInAnim)
                }
                removeAndPostFadeOutCallbacks(fadeOutRunnable)
            } else {
                removeAndPostFadeOutCallbacks(fadeOutRunnable)
            }
        }
    }

    private fun tryToRemoveCallbacksWhenScrollDown() {
        fadeOutRunnable?.let { fadeOutRunnable ->
            if (isFadeOutAnimRunning.get()) {
                gotoTopView?.run {
                    setOnClickListener(viewClickListener)
                    startAnimation(fadeInAnim)
                }
                removeAndPostFadeOutCallbacks(fadeOutRunnable)
            } else {
                removeAndPostFadeOutCallbacks(fadeOutRunnable)
            }
        }
    }

    private fun startFadeOutAnimIfGotoTopBtnIsVisible() {
        gotoTopView?.run {
            // The fade-out starts only when the button is fully visible and opaque. The pending
            // delayed fade-out is removed either way, so it cannot fire a second time.
            if (visibility == View.VISIBLE && alpha == 1f) {
                startAnimation(fadeOutAnim)
            }
        }
        fadeOutRunnable?.let {
            uiHandler.removeCallbacks(it)
        }
    }

    private fun setGotoTopVisibleAndStartFadeInAnim() {
        gotoTopView?.run {
            // The button is made visible before the fade-in starts, so the animation is drawn.
            visibility = View.VISIBLE
            setOnClickListener(viewClickListener)
            startAnimation(fadeInAnim)
        }
    }

    private fun removeAndPostFadeOutCallbacks(fadeOutRunnable: Runnable) {
        uiHandler.apply {
            // Removing before posting keeps at most one pending fade-out. Scrolls at 0 s and 1 s
            // leave a single fade-out due at 3.5 s.
            removeCallbacks(fadeOutRunnable)
            postDelayed(fadeOutRunnable, 2500L)
        }
    }

    private fun release() {
        // Clearing fadeOutRunnable also makes the scroll handlers stop scheduling work from here
        // on.
        fadeOutRunnable = null
        fadeInAnim = null
        fadeOutAnim = null
        gotoTopView = null
        attachScrollView = null
        isFadeOutAnimRunning.set(false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only ON_CREATE and ON_DESTROY are acted on; every other event is ignored.
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                SCareLog.i(TAG, "onCreate")
                initGoToTop()
            }
            Lifecycle.Event.ON_DESTROY -> {
                SCareLog.i(TAG, "onDestroy")
                release()
            }
            else -> {}
        }
    }

    companion object {
        private const val TAG = "GoToTopHelper"
    }
}
