/*
 * Creates a new private message thread on the community service and reports its progress through a
 * LiveData. Each call cancels the previous request, then emits loading, then either the id from
 * the response or the error.
 */
package com.samsung.android.voc.community.privatemessage.posting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.libnetwork.network.lithium.LithiumAPIClient
import com.samsung.android.voc.libnetwork.network.lithium.data.LithiumNetworkData
import com.samsung.android.voc.libnetwork.network.lithium.data.resp.CreateMessageResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PrivateMessageRepository {
    /**
     * One LiveData is reused by every call, so observers of an earlier call also receive the
     * results of later calls.
     */
    private val createMessageResponse = MutableLiveData<SingleDataResponse<Int>>()
    /**
     * Holds the in-flight request; it is replaced in onSubscribe so the next createMessage can
     * cancel it.
     */
    private var disposable: Disposable? = null

    fun setDisposable(disposable: Disposable?) {
        this.disposable = disposable
    }

    fun createMessage(
        userId: Int,
        subject: String,
        body: String
    ): LiveData<SingleDataResponse<Int>> {
        // Cancelling first stops an older request from overwriting the state with its late result.
        disposable?.dispose()
        disposable = null
        LithiumAPIClient.getService()
            .createMessageThread(LithiumNetworkData.getCommunityId(), userId, subject, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<CreateMessageResp> {
                override fun onSubscribe(d: Disposable) {
                    // onSubscribe runs on the calling thread before the network call, so
                    // createMessage must be called from the main thread for this setValue to work.
                    setDisposable(d)
                    createMessageResponse.value = SingleDataResponse.loading()
                }

                override fun onSuccess(t: CreateMessageResp) {
                    createMessageResponse.value = SingleDataResponse.success(t.id)
                }

                override fun onError(e: Throwable) {
                    createMessageResponse.value = SingleDataResponse.error(e)
                }
            })
        // Returned before the request finishes; by now its value is already loading.
        return createMessageResponse
    }
}
