/*
 * Wraps an IUsabilityLogManager that is passed in through the constructor. Page and event calls
 * both lead to one builder path, which tags the record with type 1 for pages or 2 for events. It
 * then adds a timestamp and passes the record to the manager along with sendNow. The cid and web
 * referrer are set on the manager, and only page logs fold them back into the extra data.
 */
package com.samsung.android.voc.common.usabilitylog.common

import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager

/**
 * Manage Front-end UiLog
 */
class DIUsabilityLogger(private val logManager: IUsabilityLogManager) {

    fun setCid(cid: String) {
        logManager.setCid(cid)
    }

    fun setWebReferrer(referrer: String) {
        logManager.setWebReferer(referrer)
    }

    fun pageLog(
        screenId: String,
        extraInfo: String? = null,
        eventAction: String = "",
        sendNow: Boolean = false
    ) {
        trackLog(1, screenId, null, eventAction, extraInfo, sendNow)
    }

    fun eventLog(
        screenId: String,
        eventId: String,
        eventAction: String = "click",
        extraInfo: String? = null,
        sendNow: Boolean = false
    ) {
        trackLog(2, screenId, eventId, eventAction, extraInfo, sendNow)
    }

    private fun trackLog(
        type: Int, screenId: String,
        eventId: String?, eventAction: String, extraInfo: String?,
        sendNow: Boolean
    ) {
        // A log with an empty screen id is dropped silently, whatever its type.
        if (screenId.isEmpty()) return

        // Event logs need a non-empty event id, while page logs always pass null here.
        if (type == 2 && (eventId == null || eventId.isEmpty())) return

        val data = LoggingData.Builder()
            .setType(type)
            .setPageId(screenId)
            .setEventId(eventId)
            .setEventAction(eventAction)
            .setExtraData(
                UsabilityLogManager.convertExtraDataToJsonString(
                // page logs also carry the web referrer and cid
                if (type == 1) logManager.addWebRefererAndCid(extraInfo) else extraInfo
            )
            )
            .setTimeStamp(System.currentTimeMillis())
            .build()
        logManager.sendLog(data, sendNow)
    }
}
