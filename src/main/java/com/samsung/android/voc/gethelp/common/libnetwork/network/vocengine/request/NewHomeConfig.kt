/*
 * Builds a GET request for the home configuration endpoint and passes the caller's parameters as
 * the query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class NewHomeConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Example: a base B gives B + "/configuration/home" followed by
        // parameterMap.toQueryString(). Each call reassigns url.
        super.url = envUrlManager.finalUrlBase + "/configuration/home" + parameterMap.toQueryString()
        return emptyMap()
    }
}
