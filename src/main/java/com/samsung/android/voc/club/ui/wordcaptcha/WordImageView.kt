package com.samsung.android.voc.club.ui.wordcaptcha

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.samsung.android.voc.club.common.bean.ImageCodeBodyBean

/**
 * The word captcha's picture: the user taps the words the hint names, in order. Each tap is kept in
 * the picture's own pixels and marked with its number; once as many taps as setSize asked for are
 * in, the listener gets them. ok() and fail() frame the picture in green or red until reset().
 */
class WordImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    fun interface WordListener {
        fun onCoordinatesSelected(coorDinatesBean: List<ImageCodeBodyBean.CoordinatesBean>)
    }

    private val coordinates = ArrayList<ImageCodeBodyBean.CoordinatesBean>()
    private val marks = ArrayList<FloatArray>()
    /** taps to collect; -1 while no captcha is up */
    private var size = -1
    private var canClick = false
    /** 0: no result, 1: passed, -1: failed */
    private var result = 0
    private var bitmap: Bitmap? = null
    private var wordListener: WordListener? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setUp(bitmap: Bitmap) {
        this.bitmap = bitmap
        setImageBitmap(bitmap)
        reset()
    }

    fun setSize(size: Int) {
        this.size = size
    }

    fun setCanClick(canClick: Boolean) {
        this.canClick = canClick
    }

    fun setWordListener(wordListener: WordListener) {
        this.wordListener = wordListener
    }

    fun ok() {
        result = 1
        invalidate()
    }

    fun fail() {
        result = -1
        invalidate()
    }

    fun reset() {
        coordinates.clear()
        marks.clear()
        result = 0
        invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val picture = bitmap
        if (!canClick || size <= 0 || picture == null || width == 0 || height == 0) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP && coordinates.size < size) {
            // the picture fills the view: a tap's place in the picture's pixels
            val x = (event.x * picture.width / width).toInt().coerceIn(0, picture.width - 1)
            val y = (event.y * picture.height / height).toInt().coerceIn(0, picture.height - 1)
            coordinates.add(ImageCodeBodyBean.CoordinatesBean(x.toString(), y.toString()))
            marks.add(floatArrayOf(event.x, event.y))
            invalidate()
            if (coordinates.size == size) wordListener?.onCoordinatesSelected(ArrayList(coordinates))
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = 12 * resources.displayMetrics.density
        paint.textSize = radius
        paint.textAlign = Paint.Align.CENTER
        marks.forEachIndexed { index, mark ->
            paint.style = Paint.Style.FILL
            paint.color = Color.rgb(25, 118, 210)
            canvas.drawCircle(mark[0], mark[1], radius, paint)
            paint.color = Color.WHITE
            canvas.drawText((index + 1).toString(), mark[0], mark[1] + radius / 3, paint)
        }
        if (result != 0) {
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = radius / 3
            paint.color = if (result > 0) Color.rgb(46, 125, 50) else Color.rgb(211, 47, 47)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        }
    }
}
