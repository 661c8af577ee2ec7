/*
 * Builds a POST to survey responses, with the survey code as a path segment and the parameter map
 * appended as a query.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class PostSurveyAnswerConfig : AbsRequestConfig() {
    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        // The code is read without removal, so it stays in the map used by toQueryString; an
        // absent key makes it null, which concatenates as the text null.
        val surveyCode = if (parameterMap.containsKey("surveyCode")) parameterMap["surveyCode"] as String? else null
        url =
            envUrlManager.finalUrlBase + "/survey" + "/" + surveyCode + "/responses" + parameterMap.toQueryString()
        return emptyMap()
    }

    override val method: RequestMethod get() {
        return RequestMethod.POST
    }
}
