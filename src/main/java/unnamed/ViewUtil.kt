package unnamed

import android.app.Activity
import android.view.View

/** The newest rewards screens' view helpers. */
object ViewUtil {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A screen started for a result starts the next one for its result too. */
    @JvmStatic
    fun shouldUseResultLaunch(activity: Activity): Boolean = activity.callingActivity != null
}
