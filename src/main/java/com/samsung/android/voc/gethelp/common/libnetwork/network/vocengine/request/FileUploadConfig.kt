/*
 * Builds a POST request to the file path of one feedback item, taking the feedback id out of
 * parameterMap and placing it in the path; no headers are returned.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class FileUploadConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // remove takes the id out of the map, so it appears only in the path. A missing key gives
        // an empty id and the path feedback//file.
        val feedbackId = if (parameterMap.containsKey("feedbackHashId")) parameterMap.remove("feedbackHashId") as String? else ""
        url = "${envUrlManager.finalUrlBase}/feedback/${feedbackId}/file"
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
