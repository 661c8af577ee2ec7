/*
 * Builds a GET request for a product category's symptoms under the content/support path, moving
 * productCategory into the path and sending the remaining parameters as a query string; no headers
 * are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetFaqSymptomsConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        url = "${envUrlManager.finalUrlBase}/content/support/"
        if (parameterMap.containsKey("productCategory")) {
            // Removing the category keeps it out of the query string built below.
            val productCat = parameterMap.remove("productCategory") as String?
            url += "$productCat/symptoms"
        }
        // Without productCategory, the URL is only the content/support/ prefix plus the query. For
        // example, {productCategory=TV, page=1} gives .../content/support/TV/symptoms followed by
        // the query for page=1.
        url += parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
