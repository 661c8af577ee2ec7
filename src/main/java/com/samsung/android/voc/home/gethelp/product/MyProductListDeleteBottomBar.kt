/*
 * Slides a delete bar up from below when action mode starts and back down when it ends, and
 * changes the bottom margin of a content view in step so the bar does not cover the content. Both
 * entry points set the shared isActionMode flag before they animate, because the margin listener
 * reads that flag on every frame to choose its direction. Clicks on the delete view go straight to
 * the supplied callback.
 */
package com.samsung.android.voc.home.gethelp.product

import android.animation.ValueAnimator
import android.view.View
import com.samsung.android.view.animation.SineInOut70
import com.samsung.android.voc.common.extension.setMarginBottom
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.databinding.MyProductListDeleteBottomBarBinding

internal class MyProductListDeleteBottomBar(private val binding: MyProductListDeleteBottomBarBinding, private val contentArea: View, private val translationY: Float, private val deleteCallback: () -> Unit) {
    private val logger by lazy {
        Logger().apply {
            tag = "MyProductListDeleteBottomBar"
        }
    }
    private val layoutRoot = binding.layoutRoot
    private val delete = binding.delete
    private val deleteText = binding.deleteText

    private var isActionMode = false

    /**
     * On each frame the margin is translationY × fraction when entering and translationY × (1 −
     * fraction) when leaving. For example, translationY 200 at fraction 0.25 gives 50 on entry and
     * 150 on exit, so the margin ends at full height or at 0.
     */
    private val inAnimationBottomMargin = ValueAnimator.AnimatorUpdateListener { valueAnimator ->
        val animatedFraction = valueAnimator.animatedFraction
        val toMarginFraction : Float = if (isActionMode) animatedFraction else 1F - animatedFraction
        val bottomMargin = (translationY * toMarginFraction).toInt()

        contentArea.setMarginBottom(bottomMargin)
        contentArea.requestLayout()
    }

    init {
        // Starts offset and hidden, which is the same state that a finished exit leaves behind.
        layoutRoot.translationY = translationY
        layoutRoot.visibility = View.GONE
        delete.setOnClickListener {
            deleteCallback()
        }
    }

    fun onActionModeStarted() {
        isActionMode = true
        animateBottomBar(true)
        logger.d { "onActionModeStarted" }
    }

    fun onActionModeFinished() {
        isActionMode = false
        animateBottomBar(false)
        logger.d { "onActionModeFinished" }
    }

    private fun animateBottomBar(isActionMode: Boolean) {
        // Shown before the animation so the exit slide can be seen; the end action hides the bar
        // only after it has moved out.
        layoutRoot.visibility = View.VISIBLE
        layoutRoot
            .animate()
            .translationY(if (isActionMode) 0f else translationY)
            .setInterpolator(SineInOut70())
            .setDuration(300)
            .setUpdateListener(inAnimationBottomMargin)
            .withEndAction { layoutRoot.visibility = if (isActionMode) View.VISIBLE else View.GONE }
            .withLayer()
            .start()
    }
}
