/*
 * Reports user actions to analytics back ends. Each onX method sends one named event to
 * MobclickAgent. Some also log a usability event pair, and one also makes an Adobe trackAction
 * call. Every parameter map is built fresh for each call. It holds either the device model alone
 * or the output of generateDefaultMap, which adds one text line with brand, OS and app version.
 * The object keeps no state, so its methods can be called in any order.
 */
package com.samsung.android.voc.common.analytics

import android.content.Context
import com.adobe.mobile.Analytics
import com.google.gson.JsonObject
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.ConfigUtils
import com.samsung.android.voc.common.util.DeviceUtil
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.libwrapper.util.PlatformUtils
import com.umeng.analytics.MobclickAgent

object CommonAnalytics {
    /** The detail map of a click-stream event: the device model and the detail text. */
    fun buildDetail(detail: String): HashMap<String, String> {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()
        param["detail"] = detail
        return param
    }

    /**
     * Sends the model-only map rather than generateDefaultMap, so this event carries no brand, OS
     * or version text.
     */
    fun onDisclaimerAgreeClick(context: Context) {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()
        MobclickAgent.onEvent(context, "app.smsng.disclaimerAnalysis.agreeButton.click", param)
    }

    fun onPolicyEnterAnalysis(context: Context) {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()
        MobclickAgent.onEvent(context, "app.smsng.policyDialogAnalysis.show.view", param)
    }

    fun onPolicyCancelClick(context: Context) {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()
        MobclickAgent.onEvent(context, "app.smsng.policyDialogAnalysis.cancelButton.click", param)
    }

    fun onPolicyAgreeClick(context: Context) {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()
        MobclickAgent.onEvent(context, "app.smsng.policyDialogAnalysis.agreeButton.click", param)
    }

    /**
     * Reports the same tap twice: to Adobe with keys scoped under the notice scenario, and to
     * MobclickAgent with the model and an id-prefixed title. For example, id 42 and title "Update"
     * give "[ID:42] Update".
     */
    fun onNoticeItemClick(context: Context, title: String, id: Long) {
        // Typed Any because Adobe trackAction takes a map of objects as context data, though every
        // value put here is a string.
        val param = HashMap<String, Any>()
        param["app.smsng.scenarioName"] = "通知分析"
        param["app.smsng.notifiAnalysis.notice.listPage.click"] = "1"
        param["app.smsng.notifiAnalysis.notice.title"] = title
        param["app.smsng.notifiAnalysis.notice.detaiPage.entryPoint"] = "通知列表页进入"
        Analytics.trackAction("app:smsng:notifiAnalysis:notice:listPage:click", param)

        val umAnalytParam = HashMap<String, String>()
        umAnalytParam["model"] = DeviceUtil.getDeviceModelName()
        umAnalytParam["title"] = "[ID:$id] $title"
        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.listPage.click", umAnalytParam)
    }

    /**
     * Adds the log flag to the default map inside a bracketed label, so true appears as the text
     * "true". It then logs SBFC61 when the log is sent and SBFC62 when it is not, both under
     * SBFC60.
     */
    fun onReportSendWithAttach(context: Context, isSendLog: Boolean) {
        val param = generateDefaultMap(context)
        param["app.smsng.reportAnalysis.log.status"] = "[是否携带log：$isSendLog]"
        MobclickAgent.onEvent(context, "app.smsng.reportAnalysis.log.status", param)

        val eventId = if (isSendLog) "SBFC61" else "SBFC62"
        UsabilityLogger.eventLog("SBFC60", eventId)
    }

    fun onPolicyUpdateAgree(context: Context) =
        MobclickAgent.onEvent(context, "app.smsng.policyUpdateAnalysis.button.agree", generateDefaultMap(context))

    fun onPolicyUpdateCancel(context: Context) =
        MobclickAgent.onEvent(context, "app.smsng.policyUpdateAnalysis.button.cancel", generateDefaultMap(context))

    /**
     * Agree and disagree share the first usability id SBSC1 and differ only in the second, EBSC2
     * versus EBSC1.
     */
    fun onGetHelpIntroFragmentAgree(context: Context) {
        MobclickAgent.onEvent(context, "app.smsng.getHelpIntroAnalysis.button.agree", generateDefaultMap(context))
        UsabilityLogger.eventLog("SBSC1", "EBSC2")
    }

    fun onGetHelpIntroFragmentDisagree(context: Context) {
        MobclickAgent.onEvent(context, "app.smsng.getHelpIntroAnalysis.button.disagree", generateDefaultMap(context))
        UsabilityLogger.eventLog("SBSC1", "EBSC1")
    }

    /**
     * The force-update pair shares SBSC2 and differs in the second id: EBSC4 for update and EBSC3
     * for exit.
     */
    fun onForceUpdateDialogUpdateImmediately(context: Context) {
        MobclickAgent.onEvent(context, "app.smsng.forceUpdateAnalysis.button.updateImmediately", generateDefaultMap(context))
        UsabilityLogger.eventLog("SBSC2", "EBSC4")
    }

    fun onForceUpdateDialogExitApp(context: Context) {
        MobclickAgent.onEvent(context, "app.smsng.forceUpdateAnalysis.button.exitApp", generateDefaultMap(context))
        UsabilityLogger.eventLog("SBSC2", "EBSC3")
    }

    /**
     * The five trace-log senders differ only in event name, and each attaches generateDefaultMap.
     */
    fun onTraceLogAllowContactMe(context: Context) =
        MobclickAgent.onEvent(context, "app.smsung.reportAnalysis.allowContactMe", generateDefaultMap(context))

    fun onTraceLogCaptureFullLogStart(context: Context) =
        MobclickAgent.onEvent(context, "app.smsung.reportAnalysis.captureFullLog.start", generateDefaultMap(context))

    fun onTraceLogCaptureFullLogComplete(context: Context) =
        MobclickAgent.onEvent(context, "app.smsung.reportAnalysis.captureFullLog.complete", generateDefaultMap(context))

    fun onTraceLogCaptureFullLogSaved(context: Context) =
        MobclickAgent.onEvent(context, "app.smsung.reportAnalysis.captureFullLog.saved", generateDefaultMap(context))

    fun onTraceLogCaptureFullLogAgainStart(context: Context) =
        MobclickAgent.onEvent(context, "app.smsung.reportAnalysis.captureFullLog.again.start", generateDefaultMap(context))

    /**
     * Returns a new map on each call, so callers can add keys, as onReportSendWithAttach does,
     * without affecting other events. regularInfo is one string with a leading space and bracketed
     * fields in a fixed order: brand, OS, app version. Any non-Samsung device reports "other". For
     * example, a Samsung device where getAndroidVersion returns "13" and the version name is "2.0"
     * yields samsung, 13 and 2.0 in that order.
     */
    fun generateDefaultMap(context: Context): HashMap<String, String> {
        val param = HashMap<String, String>()
        param["model"] = DeviceUtil.getDeviceModelName()

        val deviceBrand = if (PlatformUtils.isSamsungDevice()) "samsung" else "other"
        val systemVersion = DeviceInfo.getAndroidVersion()
        val applicationVersion = ConfigUtils.getVersionName(context)
        param["regularInfo"] = " [手机品牌：$deviceBrand][OS：$systemVersion] [App版本号：$applicationVersion]"

        return param
    }

    /**
     * JSON counterpart of the model-only map, for callers that send a Gson JsonObject; it carries
     * no regularInfo.
     */
    fun generateDefaultJsonObject(): JsonObject {
        val param = JsonObject()
        param.addProperty("model", DeviceUtil.getDeviceModelName())
        return param
    }
}
