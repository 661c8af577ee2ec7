/*
 * Builds a GET request for one support FAQ by moving productCategory and faqId from parameterMap
 * into the path under content/support, then sending the remaining parameters as a query string.
 * Each path part is added only when its key is present, and removing both keys keeps them out of
 * the query; no headers are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetSupportFaqDetailConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = "${envUrlManager.finalUrlBase}/content/support/"
        if (parameterMap.containsKey("productCategory")) {
            val productCat = parameterMap.remove("productCategory") as String?
            url += "$productCat/faq/"
        }
        if (parameterMap.containsKey("faqId")) {
            // faqId must be stored as an Int, because any other type fails this cast.
            val faqId = parameterMap.remove("faqId") as Int
            url += "$faqId"
        }
        // For example, {productCategory=TV, faqId=7} gives .../content/support/TV/faq/7, and the
        // query comes from whatever entries remain.
        url += parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

}
