package unnamed

import android.app.Activity
import com.samsung.android.voc.common.util.Utility

/** Settings every benefits screen applies when it starts. */
object ActivityUtils {
    /** The status bar shown or hidden as the app's setting and the orientation say. */
    @JvmStatic
    fun applyCommonSettings(activity: Activity) {
        Utility.setStatusBarVisibility(activity)
    }
}
