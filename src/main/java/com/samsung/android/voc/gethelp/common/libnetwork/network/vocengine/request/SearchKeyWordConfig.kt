/*
 * Builds the GET request for keyword search, the keyword counterpart of the FAQ search config,
 * differing only in the /search/keyword path.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class SearchKeyWordConfig : AbsRequestConfig() {
    override val method: RequestMethod get() = RequestMethod.GET

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The whole parameterMap goes to toQueryString, since no key is taken out first.
        url = envUrlManager.finalUrlBase + "/search/keyword" + parameterMap.toQueryString()
        return emptyMap()
    }
}
