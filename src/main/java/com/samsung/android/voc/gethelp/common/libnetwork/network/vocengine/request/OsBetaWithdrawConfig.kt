/*
 * Builds the DELETE request for a beta project's tester resource, using the same path as the
 * registration config but a different verb.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class OsBetaWithdrawConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.DELETE
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The id comes through EngineUtils.removeIntFromMap; without a projectId key it is 0, so
        // the path becomes /beta/project/0/tester.
        val projectId = if (parameterMap.containsKey("projectId")) EngineUtils.removeIntFromMap(
            parameterMap,
            "projectId"
        ) else 0
        url = envUrlManager.finalUrlBase + "/beta/project" + "/" + projectId + "/tester"
        // assemble always returns an empty map here.
        return emptyMap()
    }
}
