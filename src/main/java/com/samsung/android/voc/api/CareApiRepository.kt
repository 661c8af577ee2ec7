/*
 * Bridges VocEngine's callback interface to RxJava and LiveData. Each request method sends a call
 * through ApiManager, gets back a transaction id, and stores a SingleEmitter under that id.
 * onServerResponse and onException later remove the emitter for that id and complete it with the
 * first response map or with a CareApiException.
 */
package com.samsung.android.voc.api

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.common.util.MLog
import com.samsung.android.voc.engine.DeviceInfo
import com.samsung.android.voc.common.libnetwork.network.vocengine.CareApiException
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.search.SearchUtil
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap

class CareApiRepository(private val apiManager: ApiManager) : VocEngine.IListener {
    /**
     * Pending requests keyed by transaction id; an entry lives from emitter registration until the
     * first callback for that id.
     */
    private val transactionEmitters: MutableMap<Int, SingleEmitter<Map<String, Any>>> = ConcurrentHashMap()

    fun requestSearch(query: String, type: String, page: Int, pageSize: Int): Single<Map<String, Any>> {
        val transactionId: Int = apiManager.request(this, VocEngine.RequestType.SEARCH_RESULT, SearchUtil.buildSearchParams(query, type, pageSize, page))

        // cache() with an immediate empty subscription runs the create block now, registering the
        // emitter, and replays the result or error to later subscribers; the empty error handler
        // keeps an unobserved failure away from RxJava's global error handler.
        return Single.create<Map<String, Any>> { transactionEmitters[transactionId] = it }.cache().also { it.subscribe({}, {}) }
    }

    fun requestSuggestedKeyword(): LiveData<List<String>> {
        val result: MutableLiveData<List<String>> = MutableLiveData()

        val transactionId: Int = apiManager.request(this, VocEngine.RequestType.SEARCH_KEYWORD, LinkedHashMap<String, Any>().apply {
            this["cntyCode"] = DeviceInfo.getDefaultCountryCode()
            this["langCode"] = DeviceInfo.getDefaultLanguageCode()
        })

        // The emitter is stored at once, before the response can arrive; postValue delivers to the
        // LiveData.
        Single.create<Map<String, Any>> { transactionEmitters[transactionId] = it }
                .subscribeOn(Schedulers.trampoline())
                .subscribe({ map ->
                    var keywords: List<String> = emptyList()
                    if (map.containsKey("keyword")) {
                        // A keyword value that is not a list falls back to an empty list; request
                        // failures are only logged, so the LiveData then receives no value.
                        keywords = map["keyword"] as? List<String> ?: emptyList()
                    } else {
                        MLog.error("keywords is empty")
                    }
                    result.postValue(keywords)
                }, {
                    MLog.error("keyword request failed: ${it.message}")
                })

        return result
    }

    fun requestFeedbackFaq(page: Int, pageSize: Int, productCategory: String): Single<Map<String, Any>> {
        val transactionId: Int = apiManager.request(this, VocEngine.RequestType.GET_SUPPORT_FAQ_LIST, mapOf(
                "n" to pageSize,
                "p" to page,
                "recentImprovement" to true,
                "productCategory" to productCategory
        ))

        return Single.create<Map<String, Any>> { transactionEmitters[transactionId] = it }.cache().also { it.subscribe({}, {}) }
    }

    override fun onServerResponse(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, parameterMapList: List<Map<String?, Any?>>?) {
        // Removing the entry completes each transaction at most once; an unknown or already
        // finished id is logged and dropped.
        val emitter = transactionEmitters.remove(transactionId)
        if (emitter == null) {
            MLog.error("no transaction found: $transactionId")
            return
        }
        // Only the first map of the response is delivered; a null or empty list still succeeds,
        // with an empty map.
        if (!parameterMapList.isNullOrEmpty()) {
            emitter.onSuccess(parameterMapList[0] as Map<String, Any>)
        } else {
            emitter.onSuccess(emptyMap())
        }
    }

    override fun onDownloadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}
    override fun onUploadProgress(transactionId: Int, receivedSoFar: Long, totalSize: Long) {}

    override fun onException(transactionId: Int, requestType: VocEngine.RequestType?, statusCode: Int, errorCode: Int, errorMessage: String?) {
        val emitter: SingleEmitter<Map<String, Any>>? = transactionEmitters.remove(transactionId)
        if (emitter == null) {
            MLog.error("no transaction found: $transactionId")
            return
        }
        MLog.error("$transactionId, $requestType, $statusCode, $errorCode, $errorMessage")
        // The error carries statusCode and errorMessage, while errorCode only reaches the log.
        emitter.onError(CareApiException.Builder().setStatusCode(statusCode).setErrorMessage(errorMessage).build())
    }
}
