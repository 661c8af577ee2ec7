/*
 * Builds a DELETE request for one product at /product/{productId} under finalUrlBase, returning an
 * empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class DeleteProductConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.DELETE

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // A missing productId yields /product/0. No other parameters are appended to url.
        val productId =
            if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L

        val path = "/product/$productId"

        url = envUrlManager.finalUrlBase + path

        return emptyMap()
    }
}
