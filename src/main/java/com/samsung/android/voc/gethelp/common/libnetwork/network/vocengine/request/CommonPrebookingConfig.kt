/*
 * Base for prebooking requests that builds /myproduct/{productId}/prebooking/{membersTId} under
 * finalUrlBase. Subclasses choose the method, as ChangePrebookingInfoConfig does with PUT.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonPrebookingConfig : AbsRequestConfig() {

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // Missing keys default to 0 and the empty string, so passing only productId=5 gives
        // /myproduct/5/prebooking/. No query string is added.
        val productId =
            if (parameterMap.containsKey("productId")) parameterMap.removeLong("productId") else 0L
        val membersTId =
            if (parameterMap.containsKey("membersTId")) parameterMap.remove("membersTId") as String? else ""

        val path = "/myproduct/$productId/prebooking/$membersTId"
        url = envUrlManager.finalUrlBase + path
        return emptyMap()
    }
}
