/*
 * Sends analytics events through the SamsungAnalytics SDK and remembers the last screen an event
 * was sent for. isFeatureEnabled is checked on every call and skips everything when off.
 * SA_LOGGING_ENABLE is fixed at load and, on builds whose Build.TYPE is "eng", stops only the
 * actual send, so the debug log line is still written. Each screen-based send stores its screen in
 * screenId under a mutex. The common-event helpers reuse that stored screen and drop the event if
 * none has been recorded yet.
 */
package com.samsung.android.rewards.common.utils

import android.os.Build
import com.samsung.android.rewards.common.feature.RewardsFeature
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.context.sdk.samsunganalytics.LogBuilders
import com.samsung.context.sdk.samsunganalytics.SamsungAnalytics
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Evaluated once, when the file's class is initialised.
 */
private val SA_LOGGING_ENABLE: Boolean = "eng" != Build.TYPE

/**
 * A getter, so the flag is re-read on each event and a change takes effect on the next call.
 */
private val isFeatureEnabled: Boolean
    get() = RewardsFeature.isEanbled("FEATURE_SAMSUNG_ANALYTICS_LOGGING_ENABLED")

val mutex = Mutex()
/**
 * Written only inside setAnalyticsScreenId; the initial empty string means no screen has been
 * recorded, which makes the common helpers return early.
 */
var screenId = ""

/**
 * runBlocking lets non-suspending callers take the lock by blocking the current thread. Mutex is
 * not reentrant, so calling this while already holding the lock would never return.
 */
fun setAnalyticsScreenId(eventScreen: String) = runBlocking {
    mutex.withLock {
        screenId = eventScreen
    }
}

fun sendAnalyticsEventLog(eventScreen: String, eventName: String, eventValue: Long = -1, eventType: Int = 0) {
    if (isFeatureEnabled) {
        // The screen is recorded even when SA_LOGGING_ENABLE later prevents the send, so common
        // events still pick it up.
        setAnalyticsScreenId(eventScreen)
        val eventBuilder = LogBuilders.EventBuilder()
                .setScreenView(eventScreen)
                .setEventName(eventName)

        // -1 is the "no value" marker: an event value of 0 is sent, but -1 leaves the builder
        // without a value.
        if (eventValue != -1L) {
            eventBuilder.setEventValue(eventValue)
        }

        // Only type 1 is passed through; 0 or any other number keeps the builder's default type.
        if(eventType == 1) {
            eventBuilder.setEventType(1)
        }

        LogUtil.d("[SALOGGING]", "[EVENT] " +
                "eventScreen:$eventScreen, " +
                "eventName:$eventName, " +
                "eventValue:$eventValue")

        if (SA_LOGGING_ENABLE) {
            val saLog = SamsungAnalytics.getInstance()
            saLog.sendLog(eventBuilder.build())
        }
    }
}

fun sendAnalyticsEventLog(eventScreen: String, eventName: String, eventValue: Long = -1,
                          customDimension: Map<String, String>, eventType: Int = 0) {
    if (isFeatureEnabled) {
        setAnalyticsScreenId(eventScreen)
        val eventBuilder = LogBuilders.EventBuilder()
                .setScreenView(eventScreen)
                .setEventName(eventName)
                .setDimension(customDimension)

        if (eventValue != -1L) {
            eventBuilder.setEventValue(eventValue)
        }

        if(eventType == 1) {
            eventBuilder.setEventType(1)
        }

        LogUtil.d("[SALOGGING]", "[EVENT] " +
                "eventScreen:$eventScreen, " +
                "eventName:$eventName, " +
                "eventValue:$eventValue, " +
                "customDimension:$customDimension")

        if (SA_LOGGING_ENABLE) {
            val saLog = SamsungAnalytics.getInstance()
            saLog.sendLog(eventBuilder.build())
        }
    }
}

fun sendAnalyticsCommonEventLog(eventName: String, eventValue: Long = -1, eventType: Int = 0) {
    // Drops the event until some screen-based send has stored a screen.
    if (screenId.isEmpty()) return
    sendAnalyticsEventLog(screenId, eventName, eventValue, eventType)
}

fun sendAnalyticsCommonEventLog(eventName: String, extraInfo: String, eventType: Int = 0) {
    if (screenId.isEmpty()) return
    val customDimension = HashMap<String, String>()
    // extraInfo is sent as the only dimension, under key "det"; eventValue stays at -1, so no
    // value is attached.
    customDimension["det"] = extraInfo
    sendAnalyticsEventLog(screenId, eventName, customDimension = customDimension, eventType = eventType)
}
