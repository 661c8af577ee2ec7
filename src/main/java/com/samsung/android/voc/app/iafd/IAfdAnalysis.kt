/*
 * Turns the request extras of a repair flow into analytics events. Each overload reads the same
 * four fields through IAfdInteraction.Request and adds them to the common default map: type as
 * "err", package name as "pkg", version code as "ver" and one-key repair mode as "mode". Events
 * typed by IAfdEventType go to Umeng under their action string, and the click-stream overload also
 * sends them to ClickStreamAnalytics. A null context or argument bundle drops the event without
 * error.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.samsung.android.voc.common.analytics.ClickStreamAnalyticsValue
import com.samsung.android.voc.common.analytics.CommonAnalytics
import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics
import com.umeng.analytics.MobclickAgent

object IAfdAnalysis {
    fun onEvent(context: Context?, intent: Intent?, eventType: IAfdEventType) {
        if (context == null) {
            return
        }
        if (intent == null) {
            return
        }
        // An intent with no extras logs nothing, since there are no fields to read.
        val extras = intent.extras
        if (extras != null) {
            onEvent(context, extras, eventType)
        }
    }

    fun onEvent(context: Context?, args: Bundle?, eventType: IAfdEventType) {
        if (context == null) {
            return
        }
        if (args == null) {
            return
        }
        val defaultMap = CommonAnalytics.generateDefaultMap(context)
        val defaultJsonObject = CommonAnalytics.generateDefaultJsonObject()
        val type = IAfdInteraction.Request.getType(args)
        defaultMap["err"] = type.toString()
        defaultJsonObject.addProperty("err", type)

        val pkgName = IAfdInteraction.Request.getPkgName(args)
        // "pkg" is the only field left out when absent; the other three are always written, as
        // strings in the map.
        if (pkgName != null) {
            defaultMap["pkg"] = pkgName
            defaultJsonObject.addProperty("pkg", pkgName)
        }

        val versionCode = IAfdInteraction.Request.getVersionCode(args)
        defaultMap["ver"] = versionCode.toString()
        defaultJsonObject.addProperty("ver", versionCode.toString())

        val mode = IAfdInteraction.Request.getOneKeyRepairMode(args)
        defaultMap["mode"] = mode.toString()
        defaultJsonObject.addProperty("mode", mode)
        // Only the map is sent, under the enum's action string, for example
        // "app.smsng.iafd.dialog.show" for DIALOG_SHOW.
        MobclickAgent.onEvent(context, eventType.umengActionType, defaultMap)
    }

    /**
     * The optimise notices' events: the same fields, to Umeng under the event's name and to the
     * click stream under its id.
     */
    fun onEvent(context: Context?, args: Bundle?, eventType: ClickStreamAnalyticsValue.IAfdEventType) {
        if (context == null || args == null) {
            return
        }
        val map = CommonAnalytics.generateDefaultMap(context)
        map["err"] = IAfdInteraction.Request.getType(args).toString()
        IAfdInteraction.Request.getPkgName(args)?.let { map["pkg"] = it }
        map["ver"] = IAfdInteraction.Request.getVersionCode(args).toString()
        map["mode"] = IAfdInteraction.Request.getOneKeyRepairMode(args).toString()
        MobclickAgent.onEvent(context, eventType.eventName, map)
        // The click-stream id is looked up from the same event name, so both back ends receive one
        // event with identical fields.
        ClickStreamAnalytics.getInstance().clickEvent(map, ClickStreamAnalyticsValue.getEventId(eventType.eventName))
    }
}
