/*
 * Fades a set of views in and out according to a bound view model's playback state. The views are
 * fetched from the supplier on each show or hide, so the set may change between calls. Showing
 * cancels any pending timed hide, and a timed hide runs in the coroutine scope on the given
 * dispatcher. Hiding is refused while the view model reports playback stopped, so the views stay
 * visible when paused.
 */
package com.samsung.android.voc.home.banner.video

import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.BannerVisibilityControllableViewModel
import unnamed.Logger

@Keep
class BannerVideoComponentsVisibilityHelper(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val lifecycleOwner: LifecycleOwner,
    private val components: () -> Set<View>,
    private val onAnimationStart: ((isShowing: Boolean, view: View) -> Unit)? = null,
    private val onAnimationEnd: ((isShowing: Boolean, view: View) -> Unit)? = null,
) {
    private val logger = Logger().apply { tag = "BannerVideoComponentsVisibilityHelper" }

    init {
        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.preLog + "init")
        }
    }

    private var vm: BannerVisibilityControllableViewModel? = null
    private var isReadyPrev = false
    var isShown: Boolean = false
        private set
    private var jobToHideController: Job? = null

    /**
     * A view is made VISIBLE before fading in and set GONE only in the end action after fading
     * out, so a hidden view takes layout space until it is fully transparent.
     */
    private fun animateAlphaTo(view: View, targetAlpha: Float) = view.animate().apply {
        val show = targetAlpha == 1f
        if (show) view.visibility = View.VISIBLE
        onAnimationStart?.invoke(show, view)
        alpha(targetAlpha)
        withLayer()
        withEndAction {
            if (!show) view.visibility = View.GONE
            onAnimationEnd?.invoke(show, view)
        }
        setDuration(FADE_DURATION)
        interpolator = DecelerateInterpolator()
        start()
    }

    private fun cancelHide() {
        jobToHideController?.cancel()
        jobToHideController = null
    }

    private fun hide() {
        // A null view model does not block hiding, since null compared to false is false.
        if (vm?.isPlaying?.value == false) return

        isShown = false
        components().forEach {
            animateAlphaTo(it, HIDE_ALPHA)
        }
        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.preLog + "hide() isShown:$isShown")
        }
    }

    /**
     * Has the same result as hide but without animation; both callbacks still fire in
     * start-then-end order for each view.
     */
    private fun hideImmediately() {
        if (vm?.isPlaying?.value == false) return

        isShown = false
        components().forEach {
            onAnimationStart?.invoke(false, it)
            it.alpha = HIDE_ALPHA
            it.visibility = View.GONE
            onAnimationEnd?.invoke(false, it)
        }
        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.preLog + "hideImmediately() isShown:$isShown")
        }
    }

    /**
     * True while a delayed hide is pending.
     */
    private fun isHideRequested() = jobToHideController != null

    fun bindTo(vm: BannerVisibilityControllableViewModel) {
        this.vm = vm

        vm.isPlaying.observe(lifecycleOwner) {
            if (!it) {
                show()
            } else if (!isHideRequested()) {
                hideImmediately()
            }
        }

        vm.isReady.observe(lifecycleOwner) {
            if (!isReadyPrev && it) {
                showAndHideDelayed()
            }
        }

        vm.isDisabled.observe(lifecycleOwner) {
            if (it) {
                // removeObservers drops every observer tied to lifecycleOwner on these two, so
                // they stay unobserved unless bindTo runs again.
                vm.isPlaying.removeObservers(lifecycleOwner)
                vm.isReady.removeObservers(lifecycleOwner)
            }
        }
    }

    fun show() {
        isShown = true
        cancelHide()
        components().forEach {
            animateAlphaTo(it, SHOW_ALPHA)
        }
        if (Logger.isDebugEnabled) {
            Log.d(logger.tag, logger.preLog + "show() isShown:$isShown")
        }
    }

    private fun hideDelayed(delayMillis: Long) {
        jobToHideController?.cancel()
        jobToHideController = coroutineScope.launch(dispatcher) {
            delay(delayMillis)
            if (isActive) {
                // The job is cleared before hide, so isHideRequested reads false afterwards; a
                // cancelled job never reaches this.
                jobToHideController = null
                hide()
            }
        }
    }

    /**
     * With the defaults, the views fade in over 1000 ms, the hide starts at 3000 ms, and the
     * fade-out ends around 4000 ms.
     */
    fun showAndHideDelayed(delayMillis: Long = HIDE_DELAY) {
        show()
        hideDelayed(delayMillis)
    }

    companion object {
        private const val HIDE_ALPHA = 0f
        private const val SHOW_ALPHA = 1f
        private const val FADE_DURATION = 1000L
        private const val HIDE_DELAY = 3000L
    }
}
