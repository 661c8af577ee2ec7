/*
 * Bridges a callback-based request engine to RxJava and LiveData for search results and suggested
 * keywords. Each request gets a transaction id from apiManager and registers an emitter under that
 * id in a concurrent map. The onServerResponse and onException callbacks take the emitter out by
 * id and complete it with the first response map or a CareApiException.
 */
package com.samsung.android.voc.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.engine.DeviceInfo
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class CareSearchRepository(private val apiManager: ApiManager) : VocEngine.IListener {
    // Pending emitters keyed by transaction id, completed from the listener callbacks
    private val transactionEmitters = ConcurrentHashMap<Int, SingleEmitter<Map<String, Any>>>()

    fun requestSearch(query: String, type: String, page: Int, pageSize: Int): Single<Map<String, Any>> {
        // Keys are the server's field names; for example, query "tv", type "faq", page 2 and
        // pageSize 20 send types=faq, n=20, p=2, key=tv.
        val body = mutableMapOf<String, Any?>(
            Pair("types", type),
            Pair("n", pageSize),
            Pair("p", page),
            Pair("key", query)
        )
        // The empty handlers on the internal subscription absorb errors there, so only the
        // caller's own subscription reacts to a failure.
        val transactionId = apiManager.request(this, VocEngine.RequestType.SEARCH_RESULT, body)
        // The emitter is stored at once, and the result is kept for the caller's later subscription.
        return Single.create<Map<String, Any>> { emitter ->
            transactionEmitters[transactionId] = emitter
        }.cache().also { it.subscribe({}, {}) }
    }

    fun requestSuggestedKeyword(): LiveData<List<String>> {
        val keywords = MutableLiveData<List<String>>()
        val body = mutableMapOf<String, Any?>(
            Pair("cntyCode", DeviceInfo.getDefaultCountryCode()),
            Pair("langCode", DeviceInfo.getDefaultLanguageCode())
        )
        val transactionId = apiManager.request(this, VocEngine.RequestType.SEARCH_KEYWORD, body)
        // Trampoline runs the subscription on the calling thread, so the emitter is in the map
        // before this method returns.
        Single.create<Map<String, Any>> { emitter ->
            transactionEmitters[transactionId] = emitter
        }.subscribeOn(Schedulers.trampoline())
                .subscribe({
                    // A missing key, or a value that is not a list, yields an empty list.
                    val keywordList = if (it.containsKey("keyword")) it["keyword"] as? List<String> ?: emptyList()
                    else {
                        MLog.error("keywords is empty")
                        emptyList()
                    }
                    // postValue lets the callback thread update the LiveData; on failure no value
                    // is ever posted.
                    keywords.postValue(keywordList)
                }, {
                    MLog.error("keyword request failed: ${it.message}")
                })
        return keywords
    }

    /**
     * Progress is not reported; both progress callbacks are empty.
     */
    override fun onDownloadProgress(transactionId: Int, bytesRead: Long, contentLength: Long) {
    }

    override fun onUploadProgress(transactionId: Int, byteWritten: Long, contentLength: Long) {
    }

    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, parameterMapList: List<Map<String, Any>>?) {
        // Removing the entry means each transaction completes at most once; an id with no entry,
        // such as a repeated callback, is only logged.
        transactionEmitters.remove(transactionId)?.run {
            if (!parameterMapList.isNullOrEmpty()) {
                // Only the first map is delivered, and a null or empty list still counts as
                // success with an empty map; statusCode is not checked.
                onSuccess(parameterMapList[0])
            } else {
                onSuccess(emptyMap())
            }
        } ?: MLog.error("no transaction found: $transactionId")
    }

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType, statusCode: Int, errorCode: Int, errorMessage: String) {
        transactionEmitters.remove(transactionId)?.run {
            MLog.error("$transactionId, $requestType, $statusCode, $errorCode, $errorMessage")
            // errorCode appears only in the log; the emitted CareApiException carries the status
            // code and message.
            onError(CareApiException.Builder().setStatusCode(statusCode).setErrorMessage(errorMessage).build())
        } ?: MLog.error("no transaction found: $transactionId")
    }
}
