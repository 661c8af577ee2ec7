/*
 * Builds a GET request for a category's support FAQ list under content/support, moving
 * productCategory into the path and sending the remaining parameters as a query string; no headers
 * are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetSupportFaqListConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = "${envUrlManager.finalUrlBase}/content/support/"
        if (parameterMap.containsKey("productCategory")) {
            // Removing the category keeps it out of the query string built below.
            val productCat = parameterMap.remove("productCategory") as String?
            url += "$productCat/faq"
        }
        // For example, {productCategory=TV, page=2} gives .../content/support/TV/faq followed by
        // the query for page=2. Without the category, only the prefix and the query remain.
        url += parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

}
