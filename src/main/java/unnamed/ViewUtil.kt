package unnamed

import android.app.Activity
import android.view.View
import com.samsung.android.voc.common.util.Utility

/** The newest rewards screens' view helpers. */
object ViewUtil {
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** A list's container at the screen's list width. */
    @JvmStatic
    fun setupContainer(view: View) = Utility.setListWidth(view)

    /** A screen started for a result starts the next one for its result too. */
    @JvmStatic
    fun shouldUseResultLaunch(activity: Activity): Boolean = activity.callingActivity != null
}
