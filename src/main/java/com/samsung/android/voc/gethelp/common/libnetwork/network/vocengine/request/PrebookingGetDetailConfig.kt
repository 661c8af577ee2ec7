/*
 * Builds the GET request for one prebooking's details, using the same
 * /myproduct/{id}/prebooking/{membersTId} path shape as the edit config.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PrebookingGetDetailConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        val productId = if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        // A missing productId gives 0L and a missing membersTId gives an empty string, so the url
        // can end in /myproduct/0/prebooking/ with an empty last segment.
        val membersTId = if (parameterMap.containsKey("membersTId")) parameterMap.remove("membersTId") as String? else ""
        url = envUrlManager.finalUrlBase + "/myproduct" + "/" + productId + "/prebooking" + "/" + membersTId
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.GET
    }
}
