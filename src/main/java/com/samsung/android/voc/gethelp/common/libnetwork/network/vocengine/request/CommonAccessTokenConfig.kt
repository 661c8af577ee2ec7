/*
 * Base for POST requests to the token endpoint. assemble refreshes the fixed URL and targets
 * /oauth/token under it. It adds Basic authorization when a Members access token is available and
 * moves only cc into the query string. Subclasses supply tag, which is used only for the log line.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import android.text.TextUtils
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonAccessTokenConfig : AbsRequestConfig() {

    abstract val tag: String

    override val method: RequestMethod
        get() = RequestMethod.POST

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // This call must come before fixedUrlBase is read, so the url uses the refreshed fixed
        // base.
        envUrlManager.updateFixedUrl()
        url = envUrlManager.fixedUrlBase + "/oauth/token"
        val basicAccessToken = EngineUtils.getMembersBasicAccessToken()
        val headerMap = mutableMapOf<String, String>()
        // An empty or null token gives an empty returned map, so neither Authorization nor version
        // is sent.
        if (!TextUtils.isEmpty(basicAccessToken)) {
            headerMap["Authorization"] = "Basic $basicAccessToken"
            headerMap["version"] = "2.0"
        } else {
            SCareLog.d(tag, "Samsung Members basic accessToken is empty")
        }
        // Only cc is removed and appended to the url. All other parameters stay in the map.
        if (parameterMap.containsKey("cc")) {
            val map = hashMapOf("cc" to parameterMap.remove("cc") as Any)
            url = url + map.toQueryString()
        }
        return headerMap
    }
}
