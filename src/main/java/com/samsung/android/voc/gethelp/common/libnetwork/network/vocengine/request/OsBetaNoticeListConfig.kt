/*
 * Builds a GET request for a beta project's notice list, with the project id in the path and the
 * other parameters as the query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class OsBetaNoticeListConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // projectId is removed from the caller's map, so toQueryString does not see it. A missing
        // key yields "0".
        val projectId:String =if (parameterMap.containsKey("projectId")) {
            parameterMap.remove("projectId").toString()
        } else "0"
        // Example: projectId 5 gives base + /beta/project/5/notice followed by the query for the
        // remaining entries. Each call overwrites url.
        super.url = envUrlManager.finalUrlBase + "/beta/project/" + projectId + "/notice" + parameterMap.toQueryString()
        return emptyMap()
    }
}
