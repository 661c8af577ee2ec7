package unnamed

import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog
import com.samsung.android.rewards.common.utils.setAnalyticsScreenId

/** The rewards screens' usage log: screen views and events, through the rewards analytics log. */
object AnalyticsLogger {
    fun logScreen(screenId: String) {
        setAnalyticsScreenId(screenId)
    }

    fun logEvent(screenId: String, eventName: String) = sendAnalyticsEventLog(screenId, eventName)

    fun sendEvent(screenId: String, eventName: String, eventValue: Long = -1, eventType: Int = 0) =
        sendAnalyticsEventLog(screenId, eventName, eventValue, eventType)
}
