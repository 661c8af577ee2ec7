package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Sets an activity's content to a layout and returns its binding (a class made from the layout's root view). */
object ViewBindingFactory {
    inline fun <reified T : Any> setContentView(layoutId: Int, activity: Activity): T {
        activity.setContentView(layoutId)
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return T::class.java.getConstructor(View::class.java).newInstance(root)
    }
}
