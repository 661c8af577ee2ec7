/*
 * Builds a GET request for the tester endpoint of one beta project, with the project id as a path
 * segment.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class OsBetaCheckConfig : AbsRequestConfig() {
    override val method: RequestMethod = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // If projectId is absent, it falls back to 0, which gives base + /beta/project/0/tester.
        // If it is present, the value comes from EngineUtils.removeIntFromMap, which receives the
        // caller's own map.
        val projectId:Int =if (parameterMap.containsKey("projectId")) {
            EngineUtils.removeIntFromMap(parameterMap, "projectId")
        } else 0
        // No query string is added, so entries other than projectId never reach the URL. Example:
        // projectId 12 gives base + /beta/project/12/tester.
        super.url = envUrlManager.finalUrlBase + "/beta/project/" + projectId + "/tester"
        return emptyMap()
    }
}
