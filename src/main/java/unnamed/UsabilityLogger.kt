package unnamed

import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

/** The rewards screens' usability log, which the quit screen is given; the tier benefit screen logs its events through it. */
class UsabilityLogger {
    fun sendEventLog(screenId: String, eventId: String) = sendAnalyticsEventLog(screenId, eventId)
}
