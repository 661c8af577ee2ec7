package unnamed

import android.app.Activity
import android.view.ViewGroup

/** Sets an activity's content to a layout and binds its views. */
object BindingUtils {
    @JvmStatic
    fun setContentView(layoutId: Int, activity: Activity): CommonActivityFloatingToolbarComposeContainerBinding {
        activity.setContentView(layoutId)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        return CommonActivityFloatingToolbarComposeContainerBinding(content.getChildAt(0))
    }
}
