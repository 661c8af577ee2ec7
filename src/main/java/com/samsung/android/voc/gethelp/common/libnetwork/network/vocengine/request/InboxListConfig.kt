/*
 * Builds a GET request for the inbox activity list and carries the caller's parameters in the URL
 * query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class InboxListConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Example: a base B gives B + "/inbox/myactivity" followed by whatever
        // parameterMap.toQueryString() yields. url is reassigned on every call, so the latest call
        // wins.
        super.url = envUrlManager.finalUrlBase + "/inbox/myactivity" + parameterMap.toQueryString()
        return emptyMap()
    }
}
