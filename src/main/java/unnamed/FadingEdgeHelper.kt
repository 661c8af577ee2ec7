/*
 * Keeps one rectangle between calls: drawEdgeBounds only stores it and drawEdges reads it. Edges
 * therefore appear only after drawEdgeBounds has run, with the heights, colour and on/off flag
 * taken from the setters.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.view.View

/**
 * Fades a scrolling view's top and bottom edges into its background colour where more content lies beyond them.
 * drawEdgeBounds keeps the visible area (called from onDraw), drawEdges draws over it (from dispatchDraw).
 */
class FadingEdgeHelper {
    private var view: View? = null
    private var topHeight = 0
    private var bottomHeight = 0
    private var enabled = true
    private var color = Color.WHITE
    private val bounds = Rect()
    private val paint = Paint()

    fun attachTo(view: View) {
        this.view = view
        // A view that skips drawing never reaches onDraw, where the bounds get recorded.
        view.setWillNotDraw(false)
    }

    fun setEdgeHeights(top: Int, bottom: Int, enabled: Boolean) {
        topHeight = top
        bottomHeight = bottom
        this.enabled = enabled
    }

    fun setEdgeColor(color: Int) {
        this.color = color
    }

    fun drawEdgeBounds(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int) {
        bounds.set(left, top, right, bottom)
    }

    fun drawEdges(canvas: Canvas, metrics: ScrollMetricsCallback) {
        // The bounds stay empty until drawEdgeBounds records a non-empty rectangle.
        if (!enabled || bounds.isEmpty) return
        // Keeps the RGB and clears the alpha, so each gradient fades to the same hue rather than
        // to black: 0xFFFFFFFF becomes 0x00FFFFFF.
        val transparent = color and 0x00FFFFFF
        // The top fade is drawn only once the view is scrolled away from its start, with an offset
        // above zero.
        if (metrics.offset() > 0 && topHeight > 0) {
            val end = (bounds.top + topHeight).toFloat()
            paint.shader = LinearGradient(0f, bounds.top.toFloat(), 0f, end, color, transparent, Shader.TileMode.CLAMP)
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), end, paint)
        }
        // The bottom fade is drawn while content remains below: offset 300, extent 500 and range
        // 1000 give 800 < 1000.
        if (metrics.offset() + metrics.extent() < metrics.range() && bottomHeight > 0) {
            val start = (bounds.bottom - bottomHeight).toFloat()
            paint.shader = LinearGradient(0f, start, 0f, bounds.bottom.toFloat(), transparent, color, Shader.TileMode.CLAMP)
            canvas.drawRect(bounds.left.toFloat(), start, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
        }
    }
}
