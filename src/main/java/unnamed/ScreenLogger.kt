package unnamed

import android.app.Activity
import android.view.View
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

/** Logs that a screen is shown, as the usability log's page log. */
object ScreenLogger {
    @JvmStatic
    fun logScreen(owner: Any, pageId: String, extraData: String?, flags: Int) {
        if (extraData == null) UsabilityLogger.pageLog(pageId) else UsabilityLogger.pageLog(pageId, extraData)
    }

    /** The started activity's page log, under its class name. */
    @JvmStatic
    fun logScreen(activity: Activity) = UsabilityLogger.pageLog(activity.javaClass.simpleName)

    /** The same, for a screen that names its content view (the page log needs only the activity). */
    @JvmStatic
    fun logScreen(activity: Activity, content: View?) = logScreen(activity)
}
