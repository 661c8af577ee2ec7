/*
 * Builds a GET request for the FAQ list at /content/faq under finalUrlBase and returns an empty
 * map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class CardListConfig : AbsRequestConfig() {

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        val path = "/content/faq"

        // Nothing is removed first, so every parameter passed in goes through toQueryString onto
        // the url.
        url = envUrlManager.finalUrlBase + path + parameterMap.toQueryString()

        return emptyMap()
    }

    override val method: RequestMethod
        get() = RequestMethod.GET
}
