package unnamed

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The inbox tab's insets: the system bars' insets that the window gives its root go to the tab
 * fragment that holds the root, which hands them to its pages (the OS beta inbox keeps its own).
 */
class InsetsHandler(private val rootView: View, private val beta: Boolean, private val activity: Activity) {
    fun onInsets(insets: PaddingInsets) {
        if (beta) return
        val fragments = (activity as? FragmentActivity)?.supportFragmentManager?.fragments ?: return
        fragments.filter { it.view === rootView }.forEach { (it as? InsetsReceiver)?.applyInsets(insets) }
    }
}
