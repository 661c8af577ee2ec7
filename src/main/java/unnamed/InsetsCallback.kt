package unnamed

import android.app.Activity
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/**
 * The top inset of [activity]'s screen, which draws under the status bar: [view] (its main content) is padded down
 * by it. [kind] is the merged callback's form.
 */
class InsetsCallback(private val view: View, private val activity: Activity, val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        view.setPadding(view.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
            view.paddingRight, view.paddingBottom)
        return insets
    }
}
