/*
 * Builds a GET request for one notice of a beta project. The project id and notice id go into the
 * path, and the rest of parameterMap goes into the query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class OsBetaNoticeConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // projectId is removed from the caller's map before the query is built, so it appears only
        // in the path. If it is absent, "0" is used instead.
        val projectId:String =if (parameterMap.containsKey("projectId")) {
            parameterMap.remove("projectId").toString()
        } else "0"
        // id is read but stays in parameterMap, so it is also passed to toQueryString. Example:
        // projectId 7 and id 12 give base + /beta/project/7/notice/12, plus the query for the map
        // that still holds id.
        val id:String =if (parameterMap.containsKey("id")) parameterMap["id"].toString() else "0"
        super.url = envUrlManager.finalUrlBase + "/beta/project/" + projectId + "/notice/" + id + parameterMap.toQueryString()
        return emptyMap()
    }
}
