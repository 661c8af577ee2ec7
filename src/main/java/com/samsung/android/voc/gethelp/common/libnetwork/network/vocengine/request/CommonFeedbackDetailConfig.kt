/*
 * Base for GET requests for one feedback item, addressed by its hash id in the path. No query
 * string is added and the returned map is empty.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonFeedbackDetailConfig : AbsRequestConfig() {

    override val method: RequestMethod
        get() = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        // Starting from an empty string means a missing key yields /feedback/ with no id. The key
        // is only read, so it stays in the map.
        var feedbackHashId: String? = ""
        if (parameterMap.containsKey("feedbackHashId")) {
            feedbackHashId = parameterMap["feedbackHashId"] as String?
        }
        val path = "/feedback/$feedbackHashId"
        url = envUrlManager.finalUrlBase + path
        return emptyMap()
    }
}
