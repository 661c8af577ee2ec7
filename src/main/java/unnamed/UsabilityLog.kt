package unnamed

import android.app.Activity
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger

/** A screen's page log through the app's usability logger. */
object UsabilityLog {
    @JvmStatic
    fun screenLog(activity: Activity, pageId: String) {
        UsabilityLogger.pageLog(pageId)
    }
}
