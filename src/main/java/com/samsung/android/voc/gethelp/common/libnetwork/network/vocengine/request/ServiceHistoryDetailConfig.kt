/*
 * Builds a GET request whose URL path carries a product id and a tid, both taken out of the
 * parameter map, and sends no extra headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class ServiceHistoryDetailConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        var tid: String? = ""
        // A missing key leaves tid as an empty string, so the URL then ends in repair/; removing
        // the key keeps it out of the map afterwards.
        if (parameterMap.containsKey("membersTId")) {
            tid = parameterMap.remove("membersTId") as String?
        }
        var productId = 0L
        if (parameterMap.containsKey("productId")) {
            productId = parameterMap.removeLong("productId")
        }
        // With productId 42 and tid abc this gives base/myproduct/42/repair/abc; without productId
        // the id part is 0.
        url = "${envUrlManager.finalUrlBase}/myproduct/$productId/repair/$tid"
        return emptyMap()
    }
}
