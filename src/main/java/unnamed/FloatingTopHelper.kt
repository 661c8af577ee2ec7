package unnamed

import android.view.View
import android.view.ViewGroup

/** Places a screen's floating top layout (its tabs) below the app bar. */
object FloatingTopHelper {
    /** Gives the view the top margin (px). */
    @JvmStatic
    fun applyMargin(view: View, marginPx: Int, flags: Int) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            it.topMargin = marginPx
            view.layoutParams = it
        }
    }

    /** The offset (px) at which the laid-out view floats: its height with the margin. */
    @JvmStatic
    fun computeOffset(base: Int, marginPx: Int, flags: Int, view: View): Int = base + marginPx + view.height
}
