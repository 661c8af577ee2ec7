package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** The newest rewards screens' system bar insets (they draw edge to edge). */
object SystemBarUtil {
    /** Pads the view's bottom by the navigation bar, keeping its other padding. */
    @JvmStatic
    fun applyBottomInsets(activity: Activity, view: View) {
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bar = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bar.bottom)
            insets
        }
    }

    /** The listener takes the view's insets (none where the screen has no such view). */
    @JvmStatic
    fun setInsetsListener(listener: OnApplyWindowInsetsListener, view: View?, activity: Activity) {
        view?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it, listener)
            ViewCompat.requestApplyInsets(it)
        }
    }
}
