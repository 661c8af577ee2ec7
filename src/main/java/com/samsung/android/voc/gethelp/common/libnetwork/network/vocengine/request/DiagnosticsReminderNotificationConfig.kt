/*
 * Builds a POST to /user/reminder/ followed by the reminderType value. It returns an agreement
 * entry holding the string form of the agreement flag.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

internal class DiagnosticsReminderNotificationConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.POST

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        var path = "/user/reminder/"

        // Without reminderType, the url ends at /user/reminder/. For example, a value of
        // diagnostics gives /user/reminder/diagnostics.
        if (parameterMap.containsKey("reminderType")) {
            val reminderType =
                parameterMap["reminderType"] as String?
            path += reminderType
        }
        url = envUrlManager.finalUrlBase + path

        val headerMap = mutableMapOf<String, String>()
        // An absent agreement key gives "false" and true gives "true". Neither key is removed, and
        // no parameters are appended to url.
        val agreementBoolean = if (parameterMap.containsKey("agreement")) parameterMap["agreement"] as Boolean? else false
        val agreement = agreementBoolean.toString()
        headerMap["agreement"] = agreement

        return headerMap
    }
}
