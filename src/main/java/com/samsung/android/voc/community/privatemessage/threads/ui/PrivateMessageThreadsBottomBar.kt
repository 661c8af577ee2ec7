/*
 * Slides a bottom bar with a delete control in and out as action mode starts and ends, and keeps
 * the content view's bottom margin in step so the list is not covered by the bar. The bar starts
 * pushed down by translationY and gone. onActionModeStarted and onActionModeFinished set
 * isActionMode and then run a 300 ms animation whose update listener reads that flag on every
 * frame. The selected-item count decides whether the delete control is enabled.
 */
package com.samsung.android.voc.community.privatemessage.threads.ui

import android.animation.ValueAnimator
import android.util.Log
import android.view.View
import com.samsung.android.voc.community.privatemessage.threads.actionmode.ACTION_MODE_ANIMATION_INTERPOLATOR
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.PrivateMessageThreadsBottomBarBinding
import com.samsung.android.voc.extension.setMarginBottom

class PrivateMessageThreadsBottomBar(
    private val binding: PrivateMessageThreadsBottomBarBinding,
    private val contentArea: View,
    private val translationY: Float,
    private val deleteCallback: () -> Unit
) {

    private val logger by lazy {
        Logger().apply { tag = "PrivateMessageThreadsBottomBar" }
    }

    private val layoutRoot = binding.layoutRoot
    private val delete = binding.delete
    private val deleteText = binding.deleteText

    private var isActionMode = false

    // Moves the content area's bottom margin along with the bar as it slides in or out
    private val inAnimationBottomMargin = ValueAnimator.AnimatorUpdateListener {
        // Sliding in, the margin grows with the fraction; sliding out, it shrinks. With
        // translationY 168, a slide-in at fraction 0.5 gives a margin of 84, and a slide-out at
        // fraction 0.25 gives 126.
        val fraction = if (isActionMode) it.animatedFraction else 1.0f - it.animatedFraction
        contentArea.setMarginBottom((translationY * fraction).toInt())
        contentArea.requestLayout()
    }

    /**
     * The bar starts offset by its full translation and hidden, so the first slide-in starts from
     * off-screen.
     */
    init {
        layoutRoot.translationY = translationY
        layoutRoot.visibility = View.GONE
        delete.setOnClickListener {
            deleteCallback()
        }
    }

    fun onActionModeStarted() {
        // The flag is set before the animation starts because the margin listener reads it on each
        // frame to pick the direction.
        isActionMode = true
        animateBottomBar(true)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onActionModeStarted")
        }
    }

    fun onActionModeFinished() {
        isActionMode = false
        animateBottomBar(false)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "onActionModeFinished")
        }
    }

    private fun animateBottomBar(inAnimation: Boolean) {
        // The bar is made visible even for the slide-out so the motion can be seen; the end action
        // hides it only after the slide-out has finished.
        layoutRoot.visibility = View.VISIBLE
        layoutRoot.animate()
            .translationY(if (inAnimation) 0f else translationY)
            .setInterpolator(ACTION_MODE_ANIMATION_INTERPOLATOR)
            .setDuration(300L)
            .setUpdateListener(inAnimationBottomMargin)
            .withEndAction {
                layoutRoot.visibility = if (inAnimation) View.VISIBLE else View.GONE
            }
            .withLayer()
            .start()
    }

    fun onActionModeSelectedItemChanged(selectedItemCount: Int) {
        // A count of zero disables both the icon and its label.
        val enable = selectedItemCount > 0
        delete.isEnabled = enable
        deleteText.isEnabled = enable
    }
}
