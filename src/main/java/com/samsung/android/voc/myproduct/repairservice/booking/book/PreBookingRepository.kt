/*
 * Sends pre-booking book requests and product detail requests through ApiManager and turns their
 * callbacks into reactive output. Booking results go to bookObservable as EventType pairs, while
 * the model name comes back through the Single from requestProductName, whose emitter is held in a
 * field until the listener fires. Both listeners check the request type and ignore any other type,
 * and clear discards outstanding requests for both.
 */
package com.samsung.android.voc.myproduct.repairservice.booking.book

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.api.FakeApiManager
import com.samsung.android.voc.data.common.di.extension.provideIntent
import com.samsung.android.voc.data.common.di.extension.provideLocalBroadcastManager
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.RequestType
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.RequestType.GET_PRODUCT_DETAIL_INFO
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.RequestType.PRE_BOOKING_BOOK
import com.samsung.android.voc.myproduct.repairservice.booking.BookingApiException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

private val ENABLE_MOCKSERVER = false

/**
 * bookObservable is serialized so that onNext and onComplete from callback threads don't overlap;
 * callers may inject their own subject.
 */
open class PreBookingRepository(
    private val apiManager: ApiManager,
    val bookObservable: Subject<Pair<EventType, Any?>> =
        PublishSubject.create<Pair<EventType, Any?>>().toSerialized()
) {
    /**
     * Holds only the most recent subscriber's emitter, so if requestProductName is subscribed
     * twice before a reply arrives, only the later subscriber gets a result.
     */
    private var emitterProductName: SingleEmitter<String>? = null

    private val _isProductDataLoading = MutableLiveData<Boolean>()
    val isProductDataLoading: LiveData<Boolean> = _isProductDataLoading

    private val bookResponseListener = object : VocEngine.IListener {

        override fun onServerResponse(
            transactionId: Int,
            requestType: RequestType,
            statusCode: Int,
            parameterMapList: List<Map<String, Any?>>?
        ) {
            if (requestType == VocEngine.RequestType.PRE_BOOKING_BOOK) {
                bookObservable.onNext(EventType.payloadEvent(EventType.BOOKING_COMPLETE, null))
                // Completing the subject ends the stream: after one successful booking, no later
                // event on this subject, errors included, reaches observers.
                bookObservable.onComplete()
                broadcastRefreshHistory()
            }
        }

        override fun onException(
            transactionId: Int,
            requestType: RequestType,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            if (requestType == VocEngine.RequestType.PRE_BOOKING_BOOK) {
                // ticket already exists
                if (errorCode == 4092) {
                    broadcastRefreshHistory()
                }
                val e = BookingApiException.Builder().setRequestType(requestType)
                    .setStatuscode(statusCode)
                    .setErrorCode(errorCode)
                    .setMessage(errorMessage).build()

                // Errors are sent without completing the subject, so the stream stays open and a
                // retried booking can still report success.
                bookObservable.onNext(EventType.payloadEvent(EventType.API_ERROR, e))
            }
        }

        override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {
            // not used
        }

        override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {
            // not used
        }
    }

    private val productNameResponseListener = object : VocEngine.IListener {

        override fun onServerResponse(
            transactionId: Int,
            requestType: RequestType,
            statusCode: Int,
            parameterMapList: List<Map<String, Any?>>?
        ) {
            if (requestType == GET_PRODUCT_DETAIL_INFO) {
                // Loading is cleared before the emitter fires, on success and failure alike,
                // balancing the true posted when the request starts.
                _isProductDataLoading.postValue(false)
                // An empty or missing first map, or a missing or blank modelName, yields an empty
                // string instead of an error, so subscribers never see a failure from this
                // listener.
                if ((!parameterMapList.isNullOrEmpty()) && !parameterMapList[0].isNullOrEmpty()) {
                    val modelName = parameterMapList[0]["modelName"] as? String
                    emitterProductName?.run {
                        onSuccess(if (modelName.isNullOrEmpty()) "" else modelName)
                    }
                } else {
                    emitterProductName?.onSuccess("")
                }
            }
        }

        override fun onException(
            transactionId: Int,
            requestType: RequestType,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            if (requestType == GET_PRODUCT_DETAIL_INFO) {
                _isProductDataLoading.postValue(false)
                emitterProductName?.onSuccess("")
            }
        }

        override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {
            // not used
        }

        override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {
            // not used
        }
    }

    private fun broadcastRefreshHistory() {
        // Sends a local broadcast with the refresh-service-tracking-history action; this runs on
        // booking success and on error 4092.
        provideLocalBroadcastManager().sendBroadcast(provideIntent().apply {
            action = "com.samsung.android.voc.action.ACTION_REFRESH_SERVICE_TRACKING_HISTORY"
        })
    }

    open fun requestBook(param: Map<String, Any?>) {
        // While ENABLE_MOCKSERVER is set, the caller's param is ignored and FakeApiManager
        // receives preBookingAlreadyBookedFakeParam instead.
        if (ENABLE_MOCKSERVER) {
            if (Logger.ENABLED)
                Log.d(Logger.buildTag("PreBookingRepository"), "enable mock server")
            FakeApiManager().request(
                bookResponseListener, PRE_BOOKING_BOOK,
                preBookingAlreadyBookedFakeParam()
            )
        } else
            apiManager.request(bookResponseListener, PRE_BOOKING_BOOK, param)
    }

    /**
     * The Single is cold: each subscription posts loading true, stores its emitter and sends a new
     * request, and nothing is sent until someone subscribes.
     */
    open fun requestProductName(params: Map<String, Any?>): Single<String> =
        Single.create<String> {
            _isProductDataLoading.postValue(true)
            emitterProductName = it
            apiManager.request(productNameResponseListener, GET_PRODUCT_DETAIL_INFO, params)
        }

    /**
     * Asks apiManager to drop pending requests tied to either listener; call it when the owner no
     * longer needs results.
     */
    fun clear() {
        apiManager.discardAllRequestsFrom(bookResponseListener)
        apiManager.discardAllRequestsFrom(productNameResponseListener)
    }
}
