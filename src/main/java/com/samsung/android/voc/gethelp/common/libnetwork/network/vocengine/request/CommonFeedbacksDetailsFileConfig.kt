/*
 * Base for GET requests for one file attached to a feedback answer. The url is
 * /feedback/{hash}/answer/{answerId}/file/{fileId} under finalUrlBase, with no query string and an
 * empty returned map.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.EngineUtils
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

abstract class CommonFeedbacksDetailsFileConfig : AbsRequestConfig() {

    /**
     * method is declared as a var, but assemble sets it back to GET on every call, overriding any
     * earlier assignment.
     */
    override var method: RequestMethod = RequestMethod.GET

    override fun assemble(
        envUrlManager: IEnvUrl,
        parameterMap: MutableMap<String, Any>
    ): Map<String, String> {
        var feedbackHashId: String? = ""
        var answerId = 0
        var fileId = 0
        // All three keys must be present, or none is removed and the defaults give
        // /feedback//answer/0/file/0. For example, hash abc with answerId 3 and fileId 7 gives
        // /feedback/abc/answer/3/file/7.
        if (parameterMap.containsKey("feedbackHashId") && parameterMap.containsKey("answerId") && parameterMap.containsKey(
                "fileId"
            )
        ) {
            feedbackHashId = parameterMap.remove("feedbackHashId") as String?
            answerId = EngineUtils.removeIntFromMap(parameterMap, "answerId")
            fileId = EngineUtils.removeIntFromMap(parameterMap, "fileId")
        }
        val path = "/feedback/$feedbackHashId/answer/$answerId/file/$fileId"

        url = envUrlManager.finalUrlBase + path
        method = RequestMethod.GET
        return emptyMap()
    }
}
