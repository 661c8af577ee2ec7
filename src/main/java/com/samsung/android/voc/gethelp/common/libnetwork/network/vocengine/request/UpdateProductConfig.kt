/*
 * Builds a POST request to one product's path, moving the product id out of the parameter map into
 * the URL and adding no headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class UpdateProductConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.POST
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // A missing productId falls back to 0, giving base/product/0; when present, removeLong
        // takes it out of the map.
        val productId = if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        // The id appears only in the path, so the map keeps only the other entries.
        url = "${envUrlManager.finalUrlBase}/product/$productId"
        return emptyMap()
    }
}
