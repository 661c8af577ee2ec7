/*
 * Builds a GET request for the FAQ category list under the environment's final base URL. A
 * productCategory query parameter is added only when that entry is present and non-empty; no
 * headers are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetFaqCategoryListConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The value is read but not removed. When the key is missing the value is an empty string,
        // so the query is skipped.
        val device = if (parameterMap.containsKey("productCategory")) parameterMap["productCategory"] as String? else ""
        url = "${envUrlManager.finalUrlBase}/content/faq/categories"
        // !! throws if the key maps to null. For example, productCategory=PHONE gives
        // .../content/faq/categories?productCategory=PHONE. Other map entries are ignored.
        if (device!!.isNotEmpty()) {
            url += "?productCategory=${device}"
        }
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
