/*
 * Draws diagnosis progress as a filled pie wedge that grows clockwise from the top of the view.
 * setProcess turns success, failure and total counts into the ProgressBar progress percent, and
 * onSizeChanged fits the oval, gradient and failure bitmap to the view, so it must run before
 * drawing. While results are still coming in, one gradient wedge is drawn; once success plus
 * failure equals the total, the success share is drawn in gradient and the failure share after it
 * is cut from the error bitmap.
 */
package com.samsung.android.voc.diagnosis.hardware.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.samsung.android.voc.diagnosis.R

class DiagnosticsProgressBar(context: Context, attrs: AttributeSet) : ProgressBar(context, attrs) {
    val ovalRect = RectF()
    val paint = Paint()

    private val clipPath = Path()

    private val gradientColors = intArrayOf(
        ContextCompat.getColor(context, R.color.diagnosis_result_progress_bar_start_color),
        ContextCompat.getColor(context, R.color.diagnosis_result_progress_bar_end_color),
        ContextCompat.getColor(context, R.color.diagnosis_result_progress_bar_start_color)
    )
    /**
     * Start and end colours match so the sweep wraps around the circle without a seam.
     */
    private val gradientPositions = floatArrayOf(0F, 0.5F, 1F)
    private var failProgress = 0
    private var successProgress = 0
    private var totalDiagnosisNumber = 0
    /**
     * Assigned only when the error drawable is a BitmapDrawable; drawFailGraph needs that to have
     * happened.
     */
    lateinit var failGraphBitmap: Bitmap

    init {
        paint.style = Paint.Style.FILL
    }

    fun setProcess(successProgress: Int, failProcess: Int, totalDiagnosisNumber: Int) {
        this.successProgress = successProgress
        this.failProgress = failProcess
        this.totalDiagnosisNumber = totalDiagnosisNumber

        // Example: 6 successes and 2 failures out of 10 give 8 / 10 * 100 = 80. A total of 0 makes
        // the float NaN, which toInt turns into 0.
        progress = ((successProgress + failProcess).toFloat() / totalDiagnosisNumber * 100).toInt()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        ovalRect.set(Rect(0, 0, w, h))
        // 2.toFloat() binds before the division, so a width of 301 gives a centre of 150.5.
        val center = w / 2.toFloat() to h / 2.toFloat()

        val radialGradient =
            SweepGradient(center.first, center.second, gradientColors, gradientPositions)

        // Rotate the gradient so it begins where the arc starts
        val matrix = Matrix()
        matrix.preRotate(ARC_START_ANGLE, center.first, center.second)
        radialGradient.setLocalMatrix(matrix)
        paint.shader = radialGradient

        val graphDrawable = ContextCompat.getDrawable(context, R.drawable.diagnosis_graph_bg_error)
        if (graphDrawable is BitmapDrawable) {
            failGraphBitmap = Bitmap.createScaledBitmap(graphDrawable.bitmap, w, h, true)
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (successProgress + failProgress == totalDiagnosisNumber) {
            drawResultStatus(canvas)
        } else {
            drawProcessStatus(canvas)
        }
    }

    private fun drawFailGraph(canvas: Canvas, graphScale: Float) {
        val successProgressPercent = (successProgress.toFloat() / totalDiagnosisNumber * 100).toInt()
        // Failure share is the total percent minus the success percent: progress 80 and success 60
        // leave 20, which is 72 degrees with a max of 100.
        val failScaleAngle = getAngle(progress - successProgressPercent)

        clipPath.reset()
        clipPath.moveTo(ovalRect.centerX(), ovalRect.centerY())
        // The wedge starts where the success arc ends, and moveTo/lineTo close it through the
        // centre.
        clipPath.addArc(ovalRect, graphScale + ARC_START_ANGLE, failScaleAngle)
        clipPath.lineTo(ovalRect.centerX(), ovalRect.centerY())

        // The clip stays on the canvas for the rest of this draw, so this runs after the success
        // arc.
        canvas.clipPath(clipPath)
        canvas.drawBitmap(failGraphBitmap, 0F, 0F, null)
    }

    private fun drawResultStatus(canvas: Canvas) {
        val successProgressPercent = (successProgress.toFloat() / totalDiagnosisNumber * 100).toInt()
        // When rounding leaves no failure share, only the plain progress wedge is drawn.
        if (successProgressPercent >= progress) {
            drawProcessStatus(canvas)
        } else {
            val scaleAngle = getAngle(successProgressPercent)
            canvas.drawArc(ovalRect, ARC_START_ANGLE, scaleAngle, true, paint)
            drawFailGraph(canvas, scaleAngle)
        }
    }

    private fun drawProcessStatus(canvas: Canvas) {
        val scaleAngle = getAngle(progress)
        canvas.drawArc(ovalRect, ARC_START_ANGLE, scaleAngle, true, paint)
    }

    private fun getAngle(progress: Int): Float {
        return if (max > NONE) {
            // Scales against the ProgressBar max: progress 25 with max 100 gives 90 degrees; a max
            // of 0 gives 0.
            progress.toFloat() / max * CIRCLE_FULL_ANGLE
        } else {
            NONE
        }
    }

    companion object {
        const val CIRCLE_FULL_ANGLE = 360F
        /**
         * In Android's clockwise-from-three-o'clock angles, 270 is twelve o'clock.
         */
        const val ARC_START_ANGLE = 270F
        private const val NONE = 0F
    }
}
