package unnamed

import android.app.Activity
import com.samsung.android.voc.common.util.CommonUtils

/** Keeps the screen on top current (as CommonUtils holds it) and whether an article page was opened. */
object ActivityTracker {
    @JvmStatic
    var detailOpened = false

    @JvmStatic
    fun onResume(activity: Activity) = CommonUtils.setCurrentActivity(activity)
}
