/*
 * Builds the GET request for FAQ search: the environment base plus /search/faq, with all entries
 * of parameterMap handed to toQueryString for the query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class SearchFaqConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Nothing is removed from the map beforehand, so every search parameter lands in the
        // query.
        url = envUrlManager.finalUrlBase + "/search/faq" + parameterMap.toQueryString()
        return emptyMap()
    }
}
