/*
 * Builds the POST request that books a prebooking for a product, placing the product id in the
 * path and returning no extra map entries.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PrebookingBookConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // Without a productId key the id is 0L, so the url ends in /myproduct/0/prebooking; id 12
        // gives /myproduct/12/prebooking.
        val productId = if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        url = envUrlManager.finalUrlBase + "/myproduct" + "/" + productId + "/prebooking"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
