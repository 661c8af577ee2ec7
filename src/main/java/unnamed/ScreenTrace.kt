package unnamed

import android.app.Activity
import com.samsung.android.voc.common.log.SCareLog

/** Traces that a screen is shown: logs the activity's name. */
fun traceScreen(activity: Activity) {
    SCareLog.d("ScreenTrace", activity.javaClass.simpleName)
}
