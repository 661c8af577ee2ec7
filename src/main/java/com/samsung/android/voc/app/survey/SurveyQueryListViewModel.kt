/*
 * Fetches a survey's question list, builds one SurveyAnswerHelper per query, checks the user's
 * answers and posts them back. requestSurveyList fills queryList and two helper maps keyed by the
 * query id as a string: one for privacy queries and one for ordinary queries. The screen calls
 * cherckPrivacyQueryAnswers and then checkQueryAnswers. Each check stores the completed answers
 * and counts required queries that are still unanswered. requestSubmit sends whatever lists those
 * checks last stored, so the checks must run before it. Outcomes are published through result, and
 * invalidAnswerPosition and serverErrorCode carry the details.
 */
package com.samsung.android.voc.app.survey

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.app.survey.model.SurveyQueryItemModel
import com.samsung.android.voc.app.survey.model.SurveyQueryListModel
import com.samsung.android.voc.app.survey.viewholder.answer.SurveyAnswerHelper
import com.samsung.android.voc.common.api.ApiManagerImpl
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.lifecycle.DisposableViewModel

class SurveyQueryListViewModel : DisposableViewModel() {
    /**
     * Number of required queries left incomplete by the most recent check. Each check resets it to
     * zero, so it only describes the list that was checked last.
     */
    var numberOfInvalidAnswers = 0
        private set
    val queryList = MutableLiveData<SurveyQueryListModel>()
    /**
     * The 1-based position of the first incomplete required query in the list that was checked
     * last. It is posted only when at least one such query exists, so a check that finds none
     * leaves the earlier value in place.
     */
    val invalidAnswerPosition = MutableLiveData<Int>()
    val serverErrorCode = MutableLiveData<Int>()
    val result = MutableLiveData<RESULT>()
    /**
     * Helpers for the privacy queries, keyed by queryId.toString(). The map is cleared and rebuilt
     * on each question-list response that contains privacyQueries.
     */
    val privacyAnswerHelperMap: MutableMap<String, SurveyAnswerHelper> = HashMap()

    enum class RESULT {
        PROGRESS,       //진행중
        CONTINUE_DONE,  //메세지를 수신한 후 계속 진행해도 됨
        SUCCESS,        //성공
        FAIL            //실패
    }

    fun requestSurveyList(surveyCode: String, appId: String) {
        val listener: VocEngine.IListener = object : VocEngine.IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                parameterMapList: List<Map<String, Any>>?
            ) {
                // CONTINUE_DONE is posted before any parsing. Observers therefore hear about every
                // response, including one with a null or empty list, which leaves queryList and
                // both maps unchanged.
                result.value = RESULT.CONTINUE_DONE
                // 설문 질문 리스트 받기
                if (parameterMapList != null && parameterMapList.isNotEmpty()) {
                    // Only the first map of the response is used. Any later maps are ignored.
                    val map = parameterMapList[0]

                    val queryListModel = SurveyQueryListModel(map)
                    queryList.value = queryListModel
                    
                    if(queryListModel.privacyQueries != null) {
                        // Clearing first stops helpers from an earlier response from staying
                        // behind under query ids that no longer exist.
                        privacyAnswerHelperMap.clear()
                        for(item:SurveyQueryItemModel in queryListModel.privacyQueries) {
                            privacyAnswerHelperMap[item.queryId.toString()] = SurveyAnswerHelper(item)
                        }

                        // This is true only when at least one privacy query arrived. If
                        // privacyQueries is null, the flag keeps its current value, which starts
                        // as true.
                        isPrivacyPage = !privacyAnswerHelperMap.isEmpty()
                    }

                    if(queryListModel.queries != null) {
                        answerHelperMap.clear()
                        for(item:SurveyQueryItemModel in queryListModel.queries) {
                            answerHelperMap[item.queryId.toString()] = SurveyAnswerHelper(item)
                        }
                    }
                }
            }

            override fun onException(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                // A failed fetch posts FAIL but leaves serverErrorCode untouched; only the submit
                // listener sets it.
                result.value = RESULT.FAIL
            }

            override fun onDownloadProgress(
                transactionId: Int,
                receivedSoFar: Long,
                totalSize: Long
            ) {
            }

            override fun onUploadProgress(
                transactionId: Int,
                receivedSoFar: Long,
                totalSize: Long
            ) {
            }
        }

        val parameterMap = HashMap<String, Any?>()
        parameterMap["surveyCode"] = surveyCode
        // A null or empty appId leaves the key out of the request entirely.
        if (!TextUtils.isEmpty(appId)) {
            parameterMap["appId"] = appId
        }

        ApiManagerImpl.getInstance().request(
            listener,
            VocEngine.RequestType.SURVEY_QUESTION,
            parameterMap
        )
    }

    /**
     * 설문조사 응답 항목
     */
    val answerHelperMap: MutableMap<String, SurveyAnswerHelper> = HashMap()
    /**
     * This is filled only by cherckPrivacyQueryAnswers. Until that runs, requestSubmit sends an
     * empty list.
     */
    private var privacyAnswerList: List<MutableMap<String, Any>> = ArrayList()
    private var answerList: List<MutableMap<String, Any>> = ArrayList()
    var isPrivacyPage = true
        private set

    /**
     * This stores only the completed privacy answers. It also updates numberOfInvalidAnswers,
     * invalidAnswerPosition and isPrivacyPage.
     */
    fun cherckPrivacyQueryAnswers() {
        privacyAnswerList = getPrivacyAnswerList()
    }

    fun checkQueryAnswers() {
        answerList = getAnswerList()
    }

    fun requestSubmit(surveyCode: String) {
        val parameterMap = HashMap<String, Any?>()
        parameterMap["surveyCode"] = surveyCode
        // Both lists are the snapshots taken by the last check calls, not the helpers' current
        // state. Answers changed after a check are not sent until that check runs again.
        parameterMap["privacyAnswers"] = privacyAnswerList
        parameterMap["answers"] = answerList

        val listener: VocEngine.IListener = object : VocEngine.IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                parameterMapList: List<Map<String, Any>>?
            ) {
                result.value = RESULT.SUCCESS
            }

            override fun onException(
                transactionId: Int,
                requestType: VocEngine.RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                result.value = RESULT.FAIL
                // FAIL is posted before the error code, so an observer of result may run while
                // serverErrorCode still holds an older value.
                serverErrorCode.value = errorCode
            }

            override fun onDownloadProgress(
                transactionId: Int,
                receivedSoFar: Long,
                totalSize: Long
            ) {
            }

            override fun onUploadProgress(
                transactionId: Int,
                receivedSoFar: Long,
                totalSize: Long
            ) {
            }
        }
        // PROGRESS goes out before the request starts, so the screen can show progress until
        // SUCCESS or FAIL replaces it.
        result.setValue(RESULT.PROGRESS)
        ApiManagerImpl.getInstance().request(
            listener,
            VocEngine.RequestType.POST_SURVEY_ANSWER,
            parameterMap
        )
    }

    enum class DIALOG_TYPE {
        INVALID_ANSWER,
        DISCARD,
        SUBMIT
    }

    /**
     * Walks privacyQueries in order and keeps {queryId, answer} for each complete answer.
     * Incomplete optional queries are dropped silently. Example: A is complete, while B and C are
     * required and incomplete. The result is [A], numberOfInvalidAnswers is 2, and
     * invalidAnswerPosition is 2.
     */
    private fun getPrivacyAnswerList():List<MutableMap<String, Any>> {
        numberOfInvalidAnswers = 0
        var index:Int = 0
        val surveyQueryListModel = queryList.value
        val answerList = ArrayList<MutableMap<String, Any>>()
        if(surveyQueryListModel != null) {
            for(queryItem in surveyQueryListModel.privacyQueries) {
                val answerHelper = privacyAnswerHelperMap[queryItem.queryId.toString()]
                // The index is incremented before the test, so positions start at 1.
                ++index
                if(answerHelper != null && answerHelper.answerComplete == true) {
                    val parameterMap = HashMap<String, Any>()
                    parameterMap["queryId"] = queryItem.queryId
                    parameterMap["answer"] = answerHelper.answerMap
                    answerList.add(parameterMap)
                } else if(answerHelper!!.isRequired == true) {
                    ++numberOfInvalidAnswers
                    if(numberOfInvalidAnswers == 1) {
                        invalidAnswerPosition.value = index
                    }
                }
            }
        }

        // The privacy page is left only when no required privacy answer is missing. A failed check
        // keeps the user on it.
        if(numberOfInvalidAnswers == 0) {
            isPrivacyPage = false
        }
        return answerList
    }

    /**
     * Same walk as getPrivacyAnswerList, but over queries and answerHelperMap. It never changes
     * isPrivacyPage.
     */
    private fun getAnswerList(): List<MutableMap<String, Any>> {
        numberOfInvalidAnswers = 0
        var index:Int = 0
        val surveyQueryListModel = queryList.value
        val answerList = ArrayList<MutableMap<String, Any>>()
        if(surveyQueryListModel != null) {
            for(queryItem in surveyQueryListModel.queries) {
                val answerHelper = answerHelperMap[queryItem.queryId.toString()]
                ++index
                if(answerHelper != null && answerHelper.answerComplete == true) {
                    val parameterMap = HashMap<String, Any>()
                    parameterMap["queryId"] = queryItem.queryId
                    parameterMap["answer"] = answerHelper.answerMap
                    answerList.add(parameterMap)
                } else if(answerHelper!!.isRequired == true) {
                    ++numberOfInvalidAnswers
                    if(numberOfInvalidAnswers == 1) {
                        invalidAnswerPosition.value = index
                    }
                }
            }
        }
        return answerList
    }
}
