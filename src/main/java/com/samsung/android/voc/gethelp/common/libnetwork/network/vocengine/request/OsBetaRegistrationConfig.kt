/*
 * Builds the POST request for a beta project's tester resource: assemble fills the inherited url
 * from the environment base and a project id, and method fixes the verb.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class OsBetaRegistrationConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // A missing projectId key falls back to 0, giving a url ending in /beta/project/0/tester,
        // while projectId 7 gives /beta/project/7/tester.
        val projectId = if (parameterMap.containsKey("projectId")) EngineUtils.removeIntFromMap(
            parameterMap,
            "projectId"
        ) else 0
        url = envUrlManager.finalUrlBase + "/beta/project" + "/" + projectId + "/tester"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
