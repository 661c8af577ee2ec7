/*
 * Builds a PUT to the fixed path /user/reminder/diagnostics/attendance. The only input used is
 * reminderType, which is sent as a returned map entry rather than in the URL.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

internal class DiagnosticsReminderAttendanceConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.PUT

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        val path = "/user/reminder/diagnostics/attendance"

        url = envUrlManager.finalUrlBase + path

        val headerMap = mutableMapOf<String, String>()
        // The key is read but not removed. If it is absent, the returned map is empty. If it maps
        // to null, the !! throws NullPointerException.
        if (parameterMap.containsKey("reminderType")) {
            val reminderType =
                parameterMap["reminderType"] as String?
            headerMap["reminderType"] = reminderType!!
        }
        return headerMap
    }
}
