/*
 * Holds the survey agreement screen's state. request sends a SURVEY call whose first response map
 * becomes agreementList, while errors are passed to whatever listener setListener last stored. A
 * BehaviorProcessor tracks the agreement state: it starts at PREPARE and switches between
 * NEED_AGREEMENT and DONE_AGREEMENT as setAllRequiredChecked reports the checkbox state. Observers
 * read it through state or getStateValue.
 */
package com.samsung.android.voc.survey

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.lifecycle.DisposableViewModel
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.survey.model.SurveyAgreementListModel
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor

class SurveyAgreementListViewModel : DisposableViewModel() {
    enum class State { PREPARE, NEED_AGREEMENT, DONE_AGREEMENT }

    /**
     * A BehaviorProcessor replays its latest value to each new subscriber, so a late subscriber
     * still sees the current state.
     */
    private val viewModelStateProcessor = BehaviorProcessor.createDefault(State.PREPARE)

    val agreementList = MutableLiveData<SurveyAgreementListModel>()
    private var activityListener: VocEngine.IListener? = null

    fun request(surveyCode: String, appId: String) {
        val listener: VocEngine.IListener = object : VocEngine.IListener {
            override fun onServerResponse(
                transId: Int,
                type: VocEngine.RequestType,
                responseCode: Int,
                parameterMapList: List<Map<String, Any>>?
            ) {
                // A null or empty response list leaves agreementList unchanged, and any map after
                // the first is ignored. Assigning value uses LiveData's setValue, which must run
                // on the main thread.
                if (parameterMapList != null && parameterMapList.isNotEmpty()) {
                    val parameterMap = parameterMapList[0]
                    agreementList.value = SurveyAgreementListModel(parameterMap)
                }
            }

            override fun onException(
                transId: Int,
                type: VocEngine.RequestType,
                subSvcCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                // The listener is read when the error arrives rather than when request was called.
                // An error that arrives while it is null is dropped.
                if (activityListener != null) {
                    activityListener!!.onException(
                        transId,
                        type,
                        subSvcCode,
                        errorCode,
                        errorMessage
                    )
                }
            }

            override fun onUploadProgress(transId: Int, percentage: Long, contentLength: Long) {
                // no-op
            }
        }
        val param = HashMap<String, String>()
        param["surveyCode"] = surveyCode
        // appId is sent only when it is non-empty, while surveyCode is always sent.
        if (!TextUtils.isEmpty(appId)) {
            param["appId"] = appId
        }
        ApiManagerImpl.getInstance().request(listener, VocEngine.RequestType.SURVEY, param)
    }

    fun setListener(listener: VocEngine.IListener?) {
        activityListener = listener
    }

    fun setAllRequiredChecked(allChecked: Boolean) {
        if (allChecked) {
            viewModelStateProcessor.onNext(State.DONE_AGREEMENT)
        } else {
            viewModelStateProcessor.onNext(State.NEED_AGREEMENT)
        }
    }

    /**
     * hide() exposes the stream read-only, so callers cannot push states into it.
     */
    val state: Flowable<State>
        get() = viewModelStateProcessor.hide()

    fun getStateValue() :State? {
        return viewModelStateProcessor.value
    }
}
