/*
 * Clips a web view's drawn content to a rounded rectangle. A radius read from the roundRadius
 * attribute at construction switches the behavior on. When it is above zero, each onDraw call
 * rebuilds an inverse-filled rounded path at the current scroll offset and paints it with a
 * clearing paint over what the superclass drew, so the corners come out transparent. With no
 * attributes or a zero radius, the view draws as its superclass does.
 */
package com.samsung.android.voc.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.samsung.android.voc.R

class RoundedWebView : VocWebView {
    constructor(context: Context) : super(context) {
        initStyle(context, null, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initStyle(context, attributeSet, 0)
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        initStyle(context, attributeSet, defStyleAttr)
    }

    private var backgroundRadius = 0f
    private var roundPath = Path()
    private val backGroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var backGroundRectF = RectF()
    private val radiusArray = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)

    /**
     * The radius is read only when attrs is non-null, so the one-argument constructor always
     * leaves it at 0 and rounding stays off.
     */
    private fun initStyle(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        attrs?.let {
            context
                .obtainStyledAttributes(
                    it,
                    R.styleable.RoundedWebView
                ).run {
                    backgroundRadius =
                        getDimension(R.styleable.RoundedWebView_roundRadius, 0f)
                    recycle()
                }
        }
        backgroundRadius.takeIf { it > 0f }?.apply {
            background = null
            updateRadiusArray(this)
            createPorterDuffClearPaint()
            // Software layering is set so the xfermode paint acts on the view's own drawn pixels.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }
    }

    private fun updateBackgroundRectF(originW: Float, originH: Float) {
        backGroundRectF.set(RectF(0f, 0f, originW, originH))
    }

    /**
     * All eight entries (an x and a y radius for each corner) get the same value, so every corner
     * is rounded equally.
     */
    private fun updateRadiusArray(radius: Float) {
        for (index in 0 until 8) {
            radiusArray[index] = radius
        }
    }

    private fun createPorterDuffClearPaint() {
        backGroundPaint.color = 0
        backGroundPaint.style = Paint.Style.FILL
        backGroundPaint.isAntiAlias =
            true
        // With a fully transparent color and SRC_OUT, the painted area becomes transparent instead
        // of taking a color.
        backGroundPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)
    }

    /**
     * The rect follows scrollX and scrollY because the onDraw canvas uses scrolled content
     * coordinates.
     */
    private fun updateRoundedPath(x: Int, y: Int) {
        roundPath.reset()
        // Inverse winding fills everything outside the rounded rect, so only the corner regions
        // are cleared.
        roundPath.fillType = Path.FillType.INVERSE_WINDING
        roundPath.addRoundRect(
            RectF(x.toFloat(), y.toFloat(), (x + width).toFloat(), (y + height).toFloat()),
            radiusArray,
            Path.Direction.CW
        )
    }

    override fun onSizeChanged(w: Int, h: Int, ow: Int, oh: Int) {
        super.onSizeChanged(w, h, ow, oh)
        if (backgroundRadius > 0f) {
            updateBackgroundRectF(w.toFloat(), h.toFloat())
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (backgroundRadius > 0f) {
            updateRoundedPath(scrollX, scrollY)
            canvas?.drawPath(roundPath, backGroundPaint)
        }
    }
}
