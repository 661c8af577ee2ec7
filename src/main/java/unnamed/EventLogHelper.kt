package unnamed

import com.samsung.android.voc.common.usabilitylog.UserEventLog

/**
 * Logs a board page's action (the compose button) under its screen, through the app's user event log.
 */
object EventLogHelper {
    @JvmStatic
    fun logEvent(screenId: UserEventLog.ScreenID, interactionId: UserEventLog.InteractionObjectID) {
        UserEventLog.getInstance().addUserEventLog(screenId, interactionId)
    }
}
