/*
 * Plays the gate screen's result reveal. Two background views scale in from zero, then the graph
 * background scales in. When that ends, the circular bar fills to the completed share and the
 * dashboard text slides up and fades in. Listeners on the background animators hide the bar, its
 * backdrop and the dashboard at the start, then show them step by step, so each view appears only
 * once the view behind it is in place. Apart from the constructor values, the class keeps no
 * state, and start() builds a new AnimatorSet on each call.
 */
package com.samsung.android.voc.diagnosis.gate

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.PathInterpolator
import androidx.annotation.IntRange
import com.samsung.android.voc.common.util.DeviceUtils
import com.samsung.android.voc.diagnosis.databinding.DiagnosisFragmentDiagnosisGateBinding

class DiagnosisGraphAnimator(
    val binding: DiagnosisFragmentDiagnosisGateBinding,
    private val totalDiagnosisNumber: Int,
    private val progressedCount: Int
) {

    fun start() {
        val animSet = AnimatorSet()

        // Background View.
        // Bg of result text
        val bgAnim1 = createBackgroundAnimator(binding.graphTextBackground)
            .apply {
                // This runs as soon as the set starts and hides everything on the graph side.
                // Without it, the bar and dashboard would be visible at full size before their
                // backdrop has grown in.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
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
            }
        val bgAnim2 = createBackgroundAnimator(binding.resultTextLayout)
        // Bg of graph
        val bgAnim3 = createBackgroundAnimator(binding.circularProgressBarBg)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {}

                    // The bar and dashboard become visible only after their backdrop has finished
                    // scaling, just before the graph and text animators begin.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.circularProgressbar.visibility = View.VISIBLE
                        binding.graphDashboard.visibility = View.VISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

        // Graph animation.
        val graphAnim =
            createGraphAnimator(binding.circularProgressbar,
                (progressedCount / totalDiagnosisNumber.toFloat() * 100).toInt())

        // Text View for results.
        val textAnim = createTextAnimator()

        // Graph and Text view is shown only after Bg view appears.
        animSet.play(bgAnim3).after(100).after(bgAnim1).after(bgAnim2)
        // The graph and text both start when bgAnim3 ends. The text runs 300 ms and the graph 1000
        // ms, so the reveal ends with the graph.
        animSet.play(graphAnim).after(bgAnim3)
        animSet.play(textAnim).after(bgAnim3)

        animSet.start()
    }

    private fun createBackgroundAnimator(target: View): ObjectAnimator {
        return ObjectAnimator
            .ofPropertyValuesHolder(target, scaleX, scaleY)
            .apply {
                duration = ANIMATION_OBJECT_BG_DURATION
                // The interpolator's second control point has y = 1.10, so the scale briefly
                // passes 1.0 before settling.
                interpolator = circlePathInterpolator
            }
    }

    private fun createGraphAnimator(
        target: View,
        @IntRange(from = 0, to = 100) progress: Int
    ): ObjectAnimator {
        return ObjectAnimator
            .ofPropertyValuesHolder(target, createGraphValuesHolder(progress))
            .apply {
                duration = ANIMATION_GRAPH_DURATION
                interpolator = graphPathInterpolator
            }
    }

    private fun createGraphValuesHolder(
        @IntRange(from = 0, to = 100) progress: Int
    ): PropertyValuesHolder {
        // An int holder named "progress" drives a setProgress(int) setter on the target. The bar
        // animates from 0 up to the computed percentage.
        return PropertyValuesHolder.ofInt("progress", 0, progress)
    }

    private fun createTextAnimator(): ObjectAnimator {
        return ObjectAnimator
            .ofPropertyValuesHolder(binding.graphDashboard, translationY, alpha)
            .apply {
                duration = ANIMATION_TEXT_DURATION
                interpolator = textPathInterpolator
            }
    }

    companion object {
        private const val ANIMATION_OBJECT_BG_DURATION: Long = 300
        private const val ANIMATION_GRAPH_DURATION: Long = 1000
        private const val ANIMATION_TEXT_DURATION: Long = 300

        private val circlePathInterpolator = PathInterpolator(0.17f, 0.72f, 0.32f, 1.10f)
        private val textPathInterpolator = PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f)
        private val graphPathInterpolator = PathInterpolator(.66f, 0.0f, .34f, 1.0f)

        /**
         * These holders are created once for the companion and passed to every animator built
         * here. scaleX and scaleY are shared by all three background animators.
         */
        private val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.0f)
        private val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.0f)
        private val alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.0f, 1.0f)
        /**
         * The 5 dp offset is converted to pixels once, when the companion is first initialised.
         */
        private val translationY = PropertyValuesHolder.ofFloat(
            View.TRANSLATION_Y,
            DeviceUtils.dpToPx(5f).toFloat(), 0f)
    }
}
