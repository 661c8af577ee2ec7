/*
 * Builds the POST request for the push resource under a beta project's tester, extending the
 * tester path of the registration and withdraw configs with /push.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class RegisterSppIdBetaConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Without a projectId key the id is 0; with projectId 3 the url ends in
        // /beta/project/3/tester/push.
        val projectId = if (parameterMap.containsKey("projectId")) EngineUtils.removeIntFromMap(
            parameterMap,
            "projectId"
        ) else 0
        url = envUrlManager.finalUrlBase + "/beta/project" + "/" + projectId + "/tester" + "/push"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
