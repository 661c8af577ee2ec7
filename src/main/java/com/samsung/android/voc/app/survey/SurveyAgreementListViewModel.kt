/*
 * Loads a survey's agreement list and tracks whether all required agreements are checked. request
 * sends a survey request with its own listener, publishes the first returned map as a
 * SurveyAgreementListModel in agreementList, and forwards failures to the listener set by
 * setListener. The agreement state starts at PREPARE and is changed only by setAllRequiredChecked;
 * it is exposed both as a stream and as a current value.
 */
package com.samsung.android.voc.app.survey

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.samsung.android.voc.app.survey.model.SurveyAgreementListModel
import com.samsung.android.voc.common.api.ApiManagerImpl
import com.samsung.android.voc.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.common.lifecycle.DisposableViewModel

import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

import java.util.HashMap

class SurveyAgreementListViewModel : DisposableViewModel() {
    enum class State {
        PREPARE,
        NEED_AGREEMENT,
        DONE_AGREEMENT
    }

    /**
     * Set by the activity on create and cleared on destroy; errors that arrive while it is null
     * are dropped.
     */
    private var activityListener: VocEngine.IListener? = null
    /**
     * Keeps the latest state and replays it to each new subscriber.
     */
    private val viewModelStateProcessor: BehaviorProcessor<State> = BehaviorProcessor.createDefault(State.PREPARE)

    val agreementList = MutableLiveData<SurveyAgreementListModel>()

    fun request(surveyCode: String, appId: String) {
        val listener = object : VocEngine.IListener {
            override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
            override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}

            override fun onServerResponse(transactionID: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: MutableList<Map<String, Any>>?) {
                // A null or empty response list leaves agreementList unchanged; when there are
                // several maps, only the first is used.
                parameterMapList?.let {
                    if (it.isNotEmpty()) {
                        val map = it[0]
                        agreementList.value = SurveyAgreementListModel(map)
                    }
                }
            }

            override fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, result: Int, errorMsg: String?) {
                activityListener?.onException(transactionId, requestType, statusCode, result, errorMsg)
            }
        }
        val requestHashMap: MutableMap<String, Any> = HashMap()
        requestHashMap["surveyCode"] = surveyCode
        // appId is sent only when it is non-empty, matching how the activity fills fragment
        // arguments.
        if (!TextUtils.isEmpty(appId)) {
            requestHashMap["appId"] = appId
        }
        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.SURVEY, requestHashMap)
    }

    fun setListener(activityListener: VocEngine.IListener?) {
        this.activityListener = activityListener
    }

    fun setAllRequiredChecked(isChecked: Boolean) {
        // Neither branch returns the state to PREPARE, so after the first call the activity no
        // longer re-requests.
        if (isChecked) {
            viewModelStateProcessor.onNext(State.DONE_AGREEMENT)
        } else {
            viewModelStateProcessor.onNext(State.NEED_AGREEMENT)
        }
    }

    fun getState(): Flowable<State> {
        // hide() gives callers a read-only Flowable, so they cannot push states themselves.
        return viewModelStateProcessor.hide()
    }

    fun getStateValue(): State? {
        return viewModelStateProcessor.value
    }
}
