/*
 * Fades a set of overlay views in and out according to the active player's state. Stopped playback
 * shows the views, and starting playback hides them at once unless a timed hide is already
 * pending. When the player becomes ready, the views are shown and then hidden after a delay. The
 * one pending hide job decides whether a hide is already requested.
 */
package com.samsung.android.voc.home.banner

import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import com.samsung.android.voc.home.banner.exoplayer.ActivePlayerHelper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class ComponentVisibility(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main,
    lifecycleOwner: LifecycleOwner,
    private val activePlayerHelper: ActivePlayerHelper,
    private val components: () -> Set<View>,
    private val onAnimationStart: ((isShowAnimation: Boolean, view: View) -> Unit)? = null,
    private val onAnimationEnd: ((isShowAnimation: Boolean, view: View) -> Unit)? = null,
) {
    init {
        activePlayerHelper.isPlaying().observe(lifecycleOwner) { isPlaying ->
            if (!isPlaying) {
                show()
            } else {
                // A pending timed hide is left to run, so the views fade out on schedule instead
                // of vanishing.
                if (!isHideRequested) hideImmediately()
            }
        }

        // Only the false-to-true edge counts: readiness values false, true, true trigger one
        // show-and-hide.
        activePlayerHelper.isReady().observe(lifecycleOwner) { isReady ->
            if (!isReadyPrev) {
                if (isReady) showAndHideDelayed()
            }
            isReadyPrev = isReady
        }
    }

    private var isReadyPrev = false
    private var jobToHideController: Job? = null

    private val isHideRequested: Boolean
        get() = jobToHideController != null

    fun show() {
        cancelHide()
        components().forEach { view ->
            animateAlphaTo(view, SHOW_ALPHA)
        }
    }

    fun showAndHideDelayed(msDelay: Long = HIDE_DELAY) {
        show()
        hideDelayed(msDelay)
    }

    private fun hide() {
        // An explicit false skips the hide, but a null value still lets it run.
        if (activePlayerHelper.isPlaying().value == false) return

        components().forEach { view ->
            animateAlphaTo(view, HIDE_ALPHA)
        }
    }

    private fun hideImmediately() {
        // As in hide, the views stay shown while playback is known to be stopped.
        if (activePlayerHelper.isPlaying().value == false) return
        
        components().forEach { view ->
            onAnimationStart?.invoke(false, view)
            view.alpha = HIDE_ALPHA
            view.visibility = View.GONE
            onAnimationEnd?.invoke(false, view)
        }
    }

    private fun animateAlphaTo(view: View, targetAlpha: Float): ViewPropertyAnimator {
        val animator = view.animate()
        val isShowAnimation = targetAlpha == SHOW_ALPHA

        if (isShowAnimation) {
            // The view must be visible before a fade-in, or the alpha change would not be seen.
            view.visibility = View.VISIBLE
        }

        onAnimationStart?.invoke(isShowAnimation, view)

        animator.alpha(targetAlpha)
        animator.withLayer()
        animator.withEndAction {
            if (!isShowAnimation) {
                // The view becomes GONE only after the fade-out finishes, so the fade stays
                // visible.
                view.visibility = View.GONE
            }
            onAnimationEnd?.invoke(isShowAnimation, view)
        }

        animator.duration = FADE_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.start()

        return animator
    }

    private fun hideDelayed(msDelay: Long) {
        // Cancelling first keeps at most one timed hide pending.
        jobToHideController?.cancel()
        jobToHideController = coroutineScope.launch(dispatcher) {
            delay(msDelay)
            if (isActive) {
                // Clearing the job before hiding makes isHideRequested false again.
                jobToHideController = null
                hide()
            }
        }
    }

    private fun cancelHide() {
        jobToHideController?.cancel()
        jobToHideController = null
    }

    companion object {
        /**
         * Both durations are in milliseconds: a one-second fade, and a hide three seconds after
         * showing.
         */
        private const val FADE_DURATION = 1000L
        private const val SHOW_ALPHA = 1.0f
        private const val HIDE_ALPHA = 0.0f
        private const val HIDE_DELAY = 3000L
    }
}
