package unnamed

import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Reports a view's top offset each time it is laid out, until the owner stops. */
object ViewOffsetObserver {
    @JvmStatic
    fun observe(onOffset: (Int) -> Unit, view: View, owner: LifecycleOwner) {
        val listener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ -> onOffset(v.top) }
        view.addOnLayoutChangeListener(listener)
        onOffset(view.top)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStop(owner: LifecycleOwner) {
                view.removeOnLayoutChangeListener(listener)
                owner.lifecycle.removeObserver(this)
            }
        })
    }
}
