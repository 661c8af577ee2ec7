/*
 * Builds the POST repair request for a product, with the product id as the path segment between
 * /myproduct and /repair.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class RepairRequestConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // removeLong supplies the id when the key exists; otherwise 0L gives /myproduct/0/repair,
        // and id 42 gives /myproduct/42/repair.
        val productId =
            if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        url = envUrlManager.finalUrlBase + "/myproduct" + "/" + productId + "/repair"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
