/*
 * Builds a POST request to the feedback path under the environment's final base URL, with no id
 * and no headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class FeedbackPostConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The path is fixed and parameterMap is neither read nor changed here.
        url = "${envUrlManager.finalUrlBase}/feedback"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
