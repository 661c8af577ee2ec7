/*
 * Top-level helpers that wrap the UsabilityLogManager instance in a new DIUsabilityLogger on every
 * call and forward referrer, cid, page and event logs to it. A null referrer or cid is dropped
 * before any logger is built. @JvmOverloads lets Java callers leave out trailing defaulted
 * arguments.
 */
package com.samsung.android.voc.common.di.extension

import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger

fun getUsabilityLogger(): DIUsabilityLogger = DIUsabilityLogger(UsabilityLogManager.getInstance())

val usabilityLogger: DIUsabilityLogger
    @JvmName("usabilityLogger") get() = getUsabilityLogger()

fun setWebReferrer(referrer: String?) {
    if (referrer == null) return
    getUsabilityLogger().setWebReferrer(referrer)
}

fun setCid(cid: String?) {
    if (cid == null) return
    getUsabilityLogger().setCid(cid)
}

@JvmOverloads
fun pageLog(
    screenId: String,
    extraInfo: String? = null,
    sendNow: Boolean = false
) {
    // The third argument is always an empty string; only screenId, extraInfo and sendNow come from
    // the caller.
    getUsabilityLogger().pageLog(screenId, extraInfo, "", sendNow)
}

@JvmOverloads
fun eventLog(
    screenId: String,
    eventId: String,
    extraInfo: String? = null,
    sendNow: Boolean = false,
    eventAction: String = "click"
) {
    // eventAction defaults to "click" and is passed third, ahead of extraInfo.
    getUsabilityLogger().eventLog(screenId, eventId, eventAction, extraInfo, sendNow)
}
