/*
 * Fades a set of overlay views in and out to follow a bound BannerVideoViewModel. Pausing shows
 * the views, and starting playback hides them at once unless a delayed hide is already pending.
 * The first switch to ready shows them and then hides them after a delay. All of these paths share
 * a single pending hide job, which any show cancels. Once the video feature is disabled, play and
 * ready changes are no longer tracked.
 */
package com.samsung.android.voc.home.banner.video

import android.util.Log
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.animation.DecelerateInterpolator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.samsung.android.voc.data.util.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * components is called on every show or hide, so the set of views may change between calls.
 */
class ComponentVisibility(
        private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main),
        private val dispatcher: CoroutineDispatcher = Dispatchers.Main,

        private val lifecycleOwner: LifecycleOwner,
        private val components: () -> Set<View>,
        private val onAnimationStart: ((to: Boolean, View) -> Unit)? = null,
        private val onAnimationEnd: ((to: Boolean, View) -> Unit)? = null
) {
    /**
     * Non-null only while a delayed hide is pending, and isHideRequested reads it.
     */
    private var jobToHideController: Job? = null
    /**
     * Last isReady value, used to detect a change from false to true.
     */
    private var isReadyPrev: Boolean = false
    private var vm: BannerVideoViewModel? = null

    init {
        if (Logger.ENABLED) {
            Log.d(Logger.buildTag("ComponentVisibility"), "init")
        }
    }

    fun bindTo(vm: BannerVideoViewModel) {
        // Rebinding detaches the previous model's streams for this owner, so only one model drives
        // the views.
        this.vm?.let { prev ->
            prev.isPlaying.removeObservers(lifecycleOwner)
            prev.isReady.removeObservers(lifecycleOwner)
            prev.disableVideoFeature.removeObservers(lifecycleOwner)
        }
        this.vm = vm
        // Reset so that the new model's first ready state triggers the show-then-hide.
        isReadyPrev = false
        vm.isPlaying.observe(lifecycleOwner, Observer {
            if (!it) {
                show()
            } else if (!isHideRequested()) {
                hideImmediately()
            }
        })

        vm.isReady.observe(lifecycleOwner, Observer {
            // For example, the sequence false, true, true calls showAndHideDelayed once, and only
            // on the first true.
            if (!isReadyPrev && it) {
                showAndHideDelayed()
            }
            isReadyPrev = it
        })

        vm.disableVideoFeature.observe(lifecycleOwner, Observer {
            if (it) {
                // Leaves the views in their current state. This observer stays attached.
                vm.isPlaying.removeObservers(lifecycleOwner)
                vm.isReady.removeObservers(lifecycleOwner)
            }
        })
    }

    private fun isHideRequested() = jobToHideController != null

    fun show() {
        cancelHide()
        components().forEach { it.animateAlphaTo(SHOW_ALPHA) }
    }

    fun showAndHideDelayed(msDelay: Long = HIDE_DELAY) {
        show()
        hideDelayed(msDelay)
    }

    private fun hide() {
        // A known paused state keeps the views shown, while an unset value or no model still hides
        // them.
        if (vm?.isPlaying?.value == false) return
        components().forEach { it.animateAlphaTo(HIDE_ALPHA) }
    }

    /**
     * Skips the fade, but the callbacks still bracket each change.
     */
    private fun hideImmediately() {
        if (vm?.isPlaying?.value == false) return
        components().forEach {
            onAnimationStart?.invoke(false, it)
            it.alpha = HIDE_ALPHA
            it.visibility = View.GONE
            onAnimationEnd?.invoke(false, it)
        }
    }

    private fun View.animateAlphaTo(targetAlpha: Float): ViewPropertyAnimator {
        return this.animate().apply {
            val showing = targetAlpha == SHOW_ALPHA
            // The view is made visible before the fade-in so it can be seen, and it is set to GONE
            // only after the fade-out ends.
            if (showing) this@animateAlphaTo.visibility = View.VISIBLE
            onAnimationStart?.invoke(showing, this@animateAlphaTo)
            alpha(targetAlpha)
            withLayer()
            withEndAction {
                if (!showing) this@animateAlphaTo.visibility = View.GONE
                onAnimationEnd?.invoke(showing, this@animateAlphaTo)
            }
            duration = FADE_DURATION
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun hideDelayed(msDelay: Long) {
        // Cancelling the earlier job keeps at most one hide pending.
        jobToHideController?.cancel()
        jobToHideController = coroutineScope.launch(dispatcher) {
            delay(msDelay)
            if (isActive) {
                // Cleared before hiding so that isHideRequested is false afterwards.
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
         * The views stay visible for 3000 ms before fading out over FADE_DURATION, which is 1000
         * ms.
         */
        private const val HIDE_DELAY = 3000L
        private const val FADE_DURATION = 1000L

        private const val SHOW_ALPHA = 1f
        private const val HIDE_ALPHA = 0f
    }
}
