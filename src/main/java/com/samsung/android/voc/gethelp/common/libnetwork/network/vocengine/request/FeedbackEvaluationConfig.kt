/*
 * Builds a PUT request to the rating path of one feedback item, with the id taken from
 * parameterMap and placed in the path; no headers are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class FeedbackEvaluationConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The id is read but left in the map, unlike FileUploadConfig, which removes it. A missing
        // key gives an empty id, so the path becomes feedback//rating.
        val feedbackId = if (parameterMap.containsKey("feedbackHashId")) parameterMap["feedbackHashId"] as String? else ""
        url = "${envUrlManager.finalUrlBase}/feedback/$feedbackId/rating"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.PUT
    }
}
