/*
 * Builds a PUT request to the user eula path under the environment's final base URL, appending the
 * parameters as a query string and adding no headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class EulaAgreementConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Nothing is removed from parameterMap first, so every entry goes into the query string
        // that EngineUtils renders.
        url = "${envUrlManager.finalUrlBase}/user/eula${parameterMap.toQueryString()}"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.PUT
    }
}
