/*
 * Reports the GET method, while assemble leaves url untouched, adds no headers and ignores the
 * parameter map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class SuggestionListConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    /**
     * The parameter map is neither read nor changed here, and the empty result means no
     * request-specific headers.
     */
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        return emptyMap()
    }
}
