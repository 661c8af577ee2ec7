/*
 * Builds a POST request to the terms path of one survey, placing the survey code from the
 * parameter map into the URL and adding no headers.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request

import com.samsung.android.voc.gethelp.common.libnetwork.network.constant.RequestMethod
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.AbsRequestConfig
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common.IEnvUrl

class SurveyAgreementConfig : AbsRequestConfig() {
    override val method: RequestMethod get() {
        return RequestMethod.POST
    }

    override fun assemble(envUrlManager: IEnvUrl, parameterMap: MutableMap<String, Any>): Map<String, String> {
        var surveyCode: String? = null
        if (parameterMap.containsKey("surveyCode")) {
            // The code is only read, not removed, so surveyCode stays in the map, unlike
            // SurveyConfig and SurveyQuestionConfig, which remove it.
            surveyCode = parameterMap["surveyCode"] as String?
        }
        // Without the key surveyCode stays null and the template writes it as text, giving
        // base/survey/null/terms.
        url = envUrlManager.finalUrlBase + "/survey/$surveyCode/terms"
        return emptyMap()
    }
}
