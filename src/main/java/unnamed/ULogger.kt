package unnamed

import com.samsung.android.voc.common.di.extension.eventLog

/**
 * The usability logger the home models are handed: each call logs one event of a screen (with its
 * detail, extras or referer id as the event's extra).
 */
interface ULogger {
    fun logEvent(screenId: String, eventId: String) = eventLog(screenId, eventId)

    fun log(screenId: String, eventId: String, detail: String? = null, extras: String? = null) =
        eventLog(screenId, eventId, detail ?: extras)

    fun send(screenId: String, eventId: String, refererId: String? = null) = eventLog(screenId, eventId, refererId)
}
