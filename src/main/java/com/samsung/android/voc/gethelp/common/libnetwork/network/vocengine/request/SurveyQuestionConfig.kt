/*
 * Builds a GET request for a survey's questions, moving the survey code from the parameter map
 * into the path and turning the remaining entries into a query string.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class SurveyQuestionConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.GET
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        var surveyCode: String? = null
        if (parameterMap.containsKey("surveyCode")) {
            // The code is removed before toQueryString runs, so it appears only in the path and
            // not a second time in the query.
            surveyCode = parameterMap.remove("surveyCode") as String?
        }
        // For code S1 this yields base/survey/S1/questions plus the query string; without the key
        // the path holds null.
        url = "${envUrlManager.finalUrlBase}/survey/$surveyCode/questions${parameterMap.toQueryString()}"
        return emptyMap()
    }
}
