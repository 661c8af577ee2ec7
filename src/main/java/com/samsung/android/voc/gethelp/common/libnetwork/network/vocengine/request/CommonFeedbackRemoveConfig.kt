/*
 * Base for DELETE requests that remove one feedback item at /feedback/{feedbackHashId} under
 * finalUrlBase, returning an empty map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonFeedbackRemoveConfig : AbsRequestConfig() {
    override val method: RequestMethod
        get() = RequestMethod.DELETE

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        var feedbackHashId: String? = ""
        // The hash id is removed from the map. Without it, the path ends at /feedback/ because the
        // default is the empty string. Other parameters are not added to url.
        if (parameterMap.containsKey("feedbackHashId")) {
            feedbackHashId = parameterMap.remove("feedbackHashId") as String?
        }

        val path = "/feedback/$feedbackHashId"

        url = envUrlManager.finalUrlBase + path
        return emptyMap()
    }
}
