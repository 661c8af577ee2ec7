package unnamed

import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger

/** The benefits screens' usability log: a button's tap on a screen, with the tab it belongs to. */
class UsabilityEventLogger {
    fun logButton(screenId: String, eventId: String, topLevelDestination: String? = null) =
        UsabilityLogger.eventLog(screenId, eventId, topLevelDestination)
}
