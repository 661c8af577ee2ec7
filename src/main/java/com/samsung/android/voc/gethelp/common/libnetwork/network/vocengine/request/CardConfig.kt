/*
 * Builds a GET request for a single FAQ entry. assemble writes url from the environment's
 * finalUrlBase, a faqId path segment and the remaining parameters, and returns an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class CardConfig : AbsRequestConfig() {

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // faqId is removed so that it lands only in the path, with no default other than 0. For
        // example, faqId=12 gives /content/faq/12, and a missing key gives /content/faq/0.
        val path: String = if (parameterMap.containsKey("faqId")) {
            parameterMap.remove("faqId").toString()
        } else {
            "0"
        }

        url = envUrlManager.finalUrlBase + "/content/faq/" + path + parameterMap.toQueryString()

        return emptyMap()
    }

    override val method: RequestMethod
        get() = RequestMethod.GET
}
