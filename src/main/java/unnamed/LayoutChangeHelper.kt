/*
 * Reports only changes of a view's width or height, through a layout listener that a lifecycle
 * observer detaches at the owner's first stop; after that stop nothing attaches it again, so later
 * size changes go unreported.
 */
package unnamed

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Calls back when a view's size changes, until the owner stops. */
object LayoutChangeHelper {
    @JvmStatic
    fun observe(onChange: () -> Unit, view: View, owner: LifecycleOwner) {
        val listener = View.OnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                onChange()
            }
        }
        view.addOnLayoutChangeListener(listener)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                view.removeOnLayoutChangeListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
