/*
 * Builds the GET request for one center: the base url, a centerCode path segment, then a query
 * from the remaining parameters.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PrebookingGetCenterConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = envUrlManager.finalUrlBase + "/myproduct/center"
        // The code is removed before toQueryString runs on the map, so it appears only in the
        // path; a missing key yields the text null there.
        val centerCode = if (parameterMap.containsKey("centerCode")) parameterMap.remove("centerCode") as String? else null
        url += "/" + centerCode + parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
