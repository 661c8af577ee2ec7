/*
 * Builds a GET request for one product, taking the numeric productId out of parameterMap and
 * placing it in the path; no headers are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class GetProductDetailInfoConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // removeLong takes the id out of the map. Without the key, the id is 0L and the path ends
        // in /product/0. For example, productId 42 gives .../product/42.
        val productId = if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        url = "${envUrlManager.finalUrlBase}/product/${productId}"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
