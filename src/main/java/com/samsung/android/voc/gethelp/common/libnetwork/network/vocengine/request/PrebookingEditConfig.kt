/*
 * Builds the PUT request that edits one prebooking, addressed by product id and a membersTId
 * segment; no query string is added.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PrebookingEditConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        var productId: Long = 0
        if (parameterMap.containsKey("productId")) {
            productId = parameterMap.removeLong("productId")
        }
        // Starts as an empty string, so without the key the url ends in /prebooking/ with nothing
        // after the slash; a present value that is not a String fails the cast with a
        // ClassCastException.
        var membersTId: String? = ""
        if (parameterMap.containsKey("membersTId")) {
            membersTId = parameterMap.remove("membersTId") as String?
        }
        url = envUrlManager.finalUrlBase + "/myproduct" + "/" + productId + "/prebooking" + "/" + membersTId
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.PUT
    }
}
