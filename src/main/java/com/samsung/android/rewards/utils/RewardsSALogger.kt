/*
 * Builds analytics events with EventLogBuilder and sends them through AnalyticsTracker when a
 * feature flag is on. Each sent event records its screen as the current screen id, which logEvent
 * and logEventWithInfo then reuse. Those two do nothing until a screen id has been set by an
 * earlier sendEvent, sendEventWithDimensions or setAnalyticsScreenId call. Every enabled event is
 * written to the debug log, but it is handed to the tracker only on "user" builds.
 */
package com.samsung.android.rewards.utils

import android.os.Build

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import org.json.JSONException
import org.json.JSONObject

import unnamed.AnalyticsTracker
import unnamed.EventLogBuilder
import unnamed.FeatureFlags
import unnamed.RewardsLog

/**
 * Android's Build.TYPE is "user" for release builds and "userdebug" or "eng" otherwise.
 */
internal val isUserBuild: Boolean = "user".equals(Build.TYPE)

val analyticsMutex = Mutex()
private var analyticsScreenId: String = ""

/**
 * Wraps the text as a one-key JSON object, for example "abc" becomes {"Event Details":"abc"}; if
 * the put fails, the empty object's text is returned.
 */
fun wrapCustomDimension(value: String): String {
    val jsonObj = JSONObject()
    try {
        jsonObj.put("Event Details", value)
    } catch (e: JSONException) {
        RewardsLog.error("SALOGGING", "convertCustomDimension() Fail")
    }
    return jsonObj.toString()
}

/**
 * eventValue -1 means no value is attached; immediateDispatch 1 sets event type 1, and any other
 * number is ignored.
 */
fun logEvent(eventName: String, eventValue: Long = -1, immediateDispatch: Int = 0) {
    if (analyticsScreenId.isEmpty()) {
        return
    }

    sendEvent(analyticsScreenId, eventName, eventValue, immediateDispatch)
}

fun logEventWithInfo(eventName: String, extraInfo: String) {
    if (analyticsScreenId.isEmpty()) {
        return
    }

    logEventWithDetail(analyticsScreenId, eventName, extraInfo)
}

fun logEventWithDetail(
    eventScreen: String,
    eventName: String,
    extraInfo: String,
) {
    val customDimension = HashMap<String, String>()
    // The detail text goes under the dimension key "det" as the JSON produced by
    // wrapCustomDimension.
    customDimension["det"] = wrapCustomDimension(extraInfo)
    sendEventWithDimensions(eventScreen, eventName, -1, customDimension, 0)
}

fun sendEvent(
    eventScreen: String,
    eventName: String,
    eventValue: Long = -1,
    immediateDispatch: Int = 0,
) {
    if (isAnalyticsEnabled()) {
        updateScreenIdAsync(eventScreen)
        val build = EventLogBuilder().setScreenView(eventScreen).setEventName(eventName)
        // -1 is the marker for "no value", so an event whose real value is -1 can't carry it.
        if (eventValue != -1L) {
            build.setEventValue(eventValue)
        }
        if (immediateDispatch == 1) {
            build.setEventType(1)
        }
        RewardsLog.debug(
            "SALOGGING",
            "[EVENT] eventScreen:$eventScreen, eventName:$eventName, eventValue:$eventValue"
        )
        // On non-user builds the event is built and logged but not sent.
        if (isUserBuild) {
            AnalyticsTracker.getInstance().sendLog(build.build())
        }
    }
}

fun sendEventWithDimensions(
    eventScreen: String,
    eventName: String,
    eventValue: Long = -1,
    customDimension: Map<String, String>,
    immediateDispatch: Int = 0,
) {
    // Follows the same steps as sendEvent, with the given dimension map attached to the event.
    if (isAnalyticsEnabled()) {
        updateScreenIdAsync(eventScreen)
        val build = EventLogBuilder().setScreenView(eventScreen).setEventName(eventName).setDimension(customDimension)
        if (eventValue != -1L) {
            build.setEventValue(eventValue)
        }
        if (immediateDispatch == 1) {
            build.setEventType(1)
        }
        RewardsLog.debug(
            "SALOGGING",
            "[EVENT] eventScreen:$eventScreen, eventName:$eventName, eventValue:$eventValue, customDimension:$customDimension"
        )
        if (isUserBuild) {
            AnalyticsTracker.getInstance().sendLog(build.build())
        }
    }
}

private fun isAnalyticsEnabled(): Boolean {
    return FeatureFlags.instance.isEnabled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED")
}

/**
 * runBlocking blocks the calling thread until the mutex is taken and the screen id is written.
 */
fun updateScreenIdAsync(eventScreen: String) = runBlocking {
    with(analyticsMutex) {
        withLock {
            setAnalyticsScreenId(eventScreen)
        }
    }
}

fun setAnalyticsScreenId(screenId: String) {
    analyticsScreenId = screenId
}
