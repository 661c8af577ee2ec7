package unnamed

import com.samsung.android.rewards.common.utils.sendAnalyticsEventLog

/** The rewards screens' usage log: an event of a screen, with its value where given. */
class UsageLogger {
    fun sendEvent(screenId: String, eventId: String, detail: String?, value: Long?) =
        sendAnalyticsEventLog(screenId, eventId, value ?: -1)

    companion object {
        /** The call with its defaults: the mask's bits say which of detail (4) and value (8) were left out. */
        @JvmStatic
        fun sendEvent(logger: UsageLogger, screenId: String, eventId: String, detail: String?, value: Long?, mask: Int) =
            logger.sendEvent(screenId, eventId, if (mask and 4 != 0) null else detail, if (mask and 8 != 0) null else value)
    }
}
