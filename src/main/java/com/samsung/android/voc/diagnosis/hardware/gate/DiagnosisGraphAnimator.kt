/*
 * Plays the entry animation of the diagnosis result graph on views from the gate fragment binding.
 * start builds scale-in animators for the two text areas and the progress background. It also
 * builds a progress animator for the circular bar and a slide-and-fade animator for the dashboard,
 * then orders them all in one AnimatorSet. Listeners hide the background, bar and dashboard when
 * the text scale starts and reveal each one as the stage before it ends. The bar's current
 * progress becomes the end value, so it must be set before start.
 */
package com.samsung.android.voc.diagnosis.hardware.gate

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.PathInterpolator

import com.samsung.android.voc.common.util.Util
import com.samsung.android.voc.databinding.FragmentDiagnosisGateBinding

class DiagnosisGraphAnimator(val binding: FragmentDiagnosisGateBinding) {
    fun start() {
        val textAnimator = createBackgroundAnimator(binding.graphTextBackground)
        textAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Hides the graph parts so that each appears only when its own stage begins.
                binding.circularProgressBarBg.visibility = View.INVISIBLE
                binding.circularProgressbar.visibility = View.INVISIBLE
                binding.graphDashboard.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.circularProgressBarBg.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        val resultTextAnimator = createBackgroundAnimator(binding.resultTextLayout)

        val graphBackgroundAnimator = createBackgroundAnimator(binding.circularProgressBarBg)
        graphBackgroundAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                binding.circularProgressbar.visibility = View.VISIBLE
                binding.graphDashboard.visibility = View.VISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        // Replays the bar from 0 up to the value it already holds; with progress 75 it counts from
        // 0 to 75 over 1000 ms.
        val finalProgress = binding.circularProgressbar.progress
        val graphAnimator = createGraphAnimator(binding.circularProgressbar, finalProgress)
        val textGraphAnimator = createTextAnimator()

        val animatorSet = AnimatorSet()
        // The background waits for the 100 ms delay and both 300 ms text scales, so it runs from
        // 300 to 600 ms. The bar and the dashboard then start together, and the bar finishes at
        // 1600 ms.
        animatorSet.play(graphBackgroundAnimator).after(100).after(textAnimator).after(resultTextAnimator)
        animatorSet.play(graphAnimator).after(graphBackgroundAnimator)
        animatorSet.play(textGraphAnimator).after(graphBackgroundAnimator)
        animatorSet.start()
    }

    private fun createBackgroundAnimator(target: View): ObjectAnimator {
        val backgroundAnimator = ObjectAnimator.ofPropertyValuesHolder(target, scaleX, scaleY)
        backgroundAnimator.duration = 300
        backgroundAnimator.interpolator = circlePathInterpolator
        return backgroundAnimator
    }

    private fun createGraphAnimator(target: View, finalProgress: Int): ObjectAnimator {
        val graphAnimator = ObjectAnimator.ofPropertyValuesHolder(target, createGraphValuesHolder(finalProgress))
        graphAnimator.duration = 1000
        graphAnimator.interpolator = graphPathInterpolator
        return graphAnimator
    }

    /**
     * Animates the progress property by name, so the target must offer an int setProgress setter.
     */
    private fun createGraphValuesHolder(finalProgress: Int) =
            PropertyValuesHolder.ofInt("progress", 0, finalProgress)

    private fun createTextAnimator(): ObjectAnimator {
        val textAnimator = ObjectAnimator.ofPropertyValuesHolder(binding.graphDashboard, translationY, alpha)
        textAnimator.duration = 300
        textAnimator.interpolator = textPathInterpolator
        return textAnimator
    }

    companion object {
        /**
         * The circle curve's second control point has a y of 1.1, which lets the scale pass
         * slightly beyond 1 before it settles.
         */
        private val circlePathInterpolator = PathInterpolator(.17f, .72f, .32f, 1.1f)
        private val textPathInterpolator = PathInterpolator(.22f, .25f, 0.0f, 1.0f)
        private val graphPathInterpolator = PathInterpolator(.66f, 0.0f, 0.34f, 1.0f)
        /**
         * These holders are shared by every animator built from them, across all instances.
         */
        private val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1f)
        private val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1f)
        private val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1f)
        /**
         * Starts the dashboard 5 dp below its place and slides it up while it fades in. The pixel
         * value is computed once, when the companion is first used.
         */
        private val translationY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, Util.dpToPx(5f), 0f)
    }
}
