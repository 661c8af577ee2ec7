/*
 * Loads a survey's questions from the server, keeps one SurveyAnswerHelper per query in separate
 * maps for privacy and regular queries, checks the answers and posts them back. requestSurveyList
 * fills queryList and both maps and decides whether the privacy page comes first.
 * cherckPrivacyQueryAnswers and then checkQueryAnswers collect the completed answers and count the
 * required ones still missing; the privacy check also clears isPrivacyPage when none are missing.
 * requestSubmit sends whatever those two checks last stored. Progress and errors reach the UI
 * through the result, invalidAnswerPosition and serverErrorCode LiveData.
 */
package com.samsung.android.voc.survey

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.lifecycle.DisposableViewModel
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.IListener
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import com.samsung.android.voc.survey.model.SurveyQueryListModel
import com.samsung.android.voc.survey.viewholder.answer.SurveyAnswerHelper

class SurveyQueryListViewModel : DisposableViewModel() {

    /**
     * PROGRESS is set before submitting, CONTINUE_DONE on any load response, SUCCESS on a submit
     * response, and FAIL on an exception from either request.
     */
    enum class RESULT {
        PROGRESS,
        CONTINUE_DONE,
        SUCCESS,
        FAIL
    }

    enum class DIALOG_TYPE {
        INVALID_ANSWER,
        DISCARD,
        SUBMIT
    }

    val queryList: MutableLiveData<SurveyQueryListModel> = MutableLiveData()
    /**
     * 1-based position of the first required unanswered query; this equals its adapter position
     * because the header holds position 0.
     */
    val invalidAnswerPosition: MutableLiveData<Int?> = MutableLiveData()
    val serverErrorCode: MutableLiveData<Int?> = MutableLiveData()
    val result: MutableLiveData<RESULT?> = MutableLiveData()
    /**
     * Reset by each check, and shared by both, so it reflects whichever check ran last.
     */
    var numberOfInvalidAnswers = 0
        get() = field
        private set
    /**
     * Keyed by queryId.toString(); the adapter reads these maps with the same key and !!.
     */
    val answerHelperMap: MutableMap<String, SurveyAnswerHelper> = HashMap()
    val privacyAnswerHelperMap: MutableMap<String, SurveyAnswerHelper> = HashMap()

    /**
     * Empty until the matching check runs; requestSubmit sends them as they are.
     */
    private var answerList: List<Map<String, Any?>> = ArrayList()
    private var privacyAnswerList: List<Map<String, Any?>> = ArrayList()

    /**
     * Starts true and is cleared either when loading finds no privacy queries or when the privacy
     * check finds nothing missing.
     */
    var isPrivacyPage = true
        private set

    fun requestSurveyList(surveyCode: String, appId: String) {
        val listener: IListener = object : IListener {
            override fun onServerResponse(transId: Int, reqType: RequestType, statusCode: Int, parmList: List<Map<String, Any>>?) {
                // Set before the empty check, so observers get CONTINUE_DONE even when the
                // response has no data.
                result.value = RESULT.CONTINUE_DONE
                if (parmList == null || parmList.isEmpty()) {
                    return
                }
                // Only the first map of the response is used; the break below ends the loop after
                // it.
                for (parmMap in parmList) {
                    val surveyList = SurveyQueryListModel(parmMap)
                    queryList.value = surveyList
                    // When privacyQueries is null, the privacy map and isPrivacyPage keep their
                    // previous values.
                    if (surveyList.privacyQueries != null) {
                        privacyAnswerHelperMap.clear()
                        for (surveyQueryItemModel in surveyList.privacyQueries) {
                            privacyAnswerHelperMap[
                                surveyQueryItemModel.queryId.toString()] =
                                SurveyAnswerHelper(
                                    surveyQueryItemModel)
                        }
                        // An empty privacy list leaves the map empty, so the UI starts on the
                        // regular queries; duplicate queryIds collapse to one helper, the last one
                        // written.
                        isPrivacyPage = !privacyAnswerHelperMap.isEmpty()
                    }
                    if (surveyList.queries != null) {
                        answerHelperMap.clear()
                        for (surveyQueryItemModel in surveyList.queries) {
                            answerHelperMap[
                                surveyQueryItemModel.queryId.toString()] =
                                SurveyAnswerHelper(
                                    surveyQueryItemModel)
                        }
                    }
                    break
                }
            }

            override fun onException(transId: Int, reqType: RequestType, statusCode: Int, errorCode: Int, errMessage: String?) {
                result.value = RESULT.FAIL
            }

            override fun onUploadProgress(transactionId: Int, sentSoFar: Long, totalSize: Long) {}
        }

        val params: MutableMap<String, Any?> = HashMap()
        params["surveyCode"] = surveyCode
        // appId is sent only when it is neither null nor empty.
        if (!TextUtils.isEmpty(appId)) {
            params["appId"] = appId
        }
        ApiManagerImpl.getInstance().request(listener, RequestType.SURVEY_QUESTION, params)
    }

    fun cherckPrivacyQueryAnswers() {
        privacyAnswerList = getPrivacyAnswerList()
    }

    fun checkQueryAnswers() {
        answerList = getAnswerList()
    }

    /**
     * Does not re-validate; it sends the lists stored by the last calls to the two checks.
     */
    fun requestSubmit(surveyCode: String) {
        val params: MutableMap<String, Any?> = HashMap()
        params["surveyCode"] = surveyCode
        params["privacyAnswers"] = privacyAnswerList
        params["answers"] = answerList
        val listener: IListener = object : IListener {
            override fun onServerResponse(transId: Int, reqType: RequestType, statusCode: Int, parmList: List<Map<String, Any>>?) {
                result.setValue(RESULT.SUCCESS)
            }

            override fun onException(
                transId: Int,
                reqType: RequestType,
                statusCode: Int,
                errorCode: Int,
                errMessage: String?
            ) {
                result.value = RESULT.FAIL
                serverErrorCode.value = errorCode
            }

            override fun onUploadProgress(transactionId: Int, sentSoFar: Long, totalSize: Long) {}
        }
        // Posted before the request, so the UI shows progress before any callback arrives.
        result.value = RESULT.PROGRESS
        ApiManagerImpl.getInstance().request(listener, RequestType.POST_SURVEY_ANSWER, params)
    }

    private fun getPrivacyAnswerList(): List<Map<String, Any?>> {
        numberOfInvalidAnswers = 0
        val surveyQueryListModel = queryList.value
        val answerInfoList: MutableList<Map<String, Any?>> = ArrayList()
        if (surveyQueryListModel != null) {
            var i = 0
            // Walks the model's query order, not the map's, so positions follow display order.
            for (surveyQueryItemModel in surveyQueryListModel.privacyQueries) {
                var surveyAnswerHelper = privacyAnswerHelperMap[
                    surveyQueryItemModel.queryId.toString()
                ]
                // Incremented before the check, so the first query is 1 and the third is 3.
                i++
                if (surveyAnswerHelper != null && surveyAnswerHelper.answerComplete) {
                    val info: MutableMap<String, Any?> = HashMap()
                    info["queryId"] = surveyQueryItemModel.queryId
                    info["answer"] = surveyAnswerHelper.getAnswerMap()
                    answerInfoList.add(info)
                } else {
                    // The !! throws when a query has no helper in the map.
                    if (surveyAnswerHelper!!.isRequired) {
                        numberOfInvalidAnswers++
                        if (numberOfInvalidAnswers == 1) {
                            invalidAnswerPosition.value = i
                        }
                    }
                }
            }
        }
        // every required privacy query is answered: leave the privacy page
        if (numberOfInvalidAnswers == 0) {
            // This also happens when queryList has no value, since the count then stays 0.
            isPrivacyPage = false
        }
        return answerInfoList
    }

    /**
     * Works like the privacy check but over the regular queries, and it never changes
     * isPrivacyPage.
     */
    private fun getAnswerList(): List<Map<String, Any?>> {
        var index = 0
        numberOfInvalidAnswers = 0
        val surveyQueryListModel = queryList.value
        val answerInfoList: MutableList<Map<String, Any?>> = ArrayList()
        if (surveyQueryListModel != null) {
            for (surveyQueryItemModel in surveyQueryListModel.queries) {
                val surveyAnswerHelper = answerHelperMap[
                    surveyQueryItemModel.queryId.toString()
                ]
                index++
                if (surveyAnswerHelper != null && surveyAnswerHelper.answerComplete) {
                    val infoMap: MutableMap<String, Any?> = HashMap()
                    infoMap["queryId"] = surveyQueryItemModel.queryId
                    infoMap["answer"] = surveyAnswerHelper.getAnswerMap()
                    answerInfoList.add(infoMap)
                } else {
                    if (surveyAnswerHelper!!.isRequired) {
                        numberOfInvalidAnswers++
                        if (numberOfInvalidAnswers == 1) {
                            invalidAnswerPosition.value = index
                        }
                    }
                }
            }
        }
        return answerInfoList
    }

}
