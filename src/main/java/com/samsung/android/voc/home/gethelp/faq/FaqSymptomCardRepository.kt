/*
 * Loads FAQ symptom cards for a product category and level, and serves repeat requests from
 * SymptomCache instead of the network. On a cache miss it takes one of two routes. The first is a
 * suspend call through FaqApi wrapped by safeApiCall. The second is a callback request through
 * ApiManager, which a CompletableDeferred turns into a suspending result. Both routes store only
 * successful lists back into SymptomCache, so a failure is retried on the next call.
 */
package com.samsung.android.voc.home.gethelp.faq

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.api.care.home.FaqSymptom
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper
import com.samsung.android.voc.libnetwork.v2.network.api.safeApiCall
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.withContext
import unnamed.ApiVersion
import unnamed.DispatcherProvider
import unnamed.FaqApi
import unnamed.Logger
import unnamed.SymptomCache

internal class FaqSymptomCardRepository(
    private val dispatchers: DispatcherProvider,
    private val faqApi: FaqApi,
    private val apiManagerFirst: Boolean,
    private val apiManager: ApiManager
) {

    private val logger by lazy { Logger().apply { tag = "FaqSymptomCardRepository" } }

    /**
     * A cache hit returns Success straight away with no request. The `return` inside `run` exits
     * this function directly with the network result.
     */
    suspend fun loadSymptomCards(productCategory: String, level: Int): ResultWrapper<*> {
        return SymptomCache[productCategory, level]?.let { cachedData ->
            ResultWrapper.Success(cachedData).also {
                if (Logger.isDebugEnabled()) {
                    Log.d(logger.tag, logger.prefix + "cached data. size[${cachedData.size}]")
                }
            }
        } ?: run {
            if (Logger.isDebugEnabled()) {
                Log.d(logger.tag, logger.prefix + "no cache. request api[$productCategory][$level]")
            }
            // FaqApi is used when ApiVersion.isV2() or apiManagerFirst is true. The ApiManager
            // callback path is used only when both are false.
            return if (ApiVersion.isV2() || apiManagerFirst) {
                getListViaFaqApi(productCategory, level)
            } else {
                getListViaApiManager(productCategory, level)
            }
        }
    }

    /**
     * The request is issued on the io dispatcher, and the listener completes the deferred from
     * whichever callback fires. The await below then suspends until one of them does. The result
     * type is Success with the parsed list, or Error carrying the callback's code.
     */
    private suspend fun getListViaApiManager(productCategory: String, level: Int): ResultWrapper<*> {
        val deferredResultWrapper = CompletableDeferred<ResultWrapper<List<FaqSymptom>>>()

        withContext(dispatchers.io()) {
            apiManager.request(object : VocEngine.VocEngineListener {
                override fun onServerResponse(requestId: Int, type: RequestType?, code: Int, list: List<*>?) {
                    // Gson returns null for an empty body, so the `!!` throws. The catch then
                    // turns an unparsable or empty response into Error(code) instead of an empty
                    // list.
                    val data = try {
                        Gson().fromJson<List<FaqSymptom>>(
                            apiManager.getResponse(requestId),
                            object : TypeToken<List<FaqSymptom>>() {}.type
                        )!!
                    } catch (t: Throwable) {
                        deferredResultWrapper.complete(ResultWrapper.Error(code))
                        return
                    }
                    deferredResultWrapper.complete(ResultWrapper.Success(data))
                    // The list is cached only after a successful parse, so a parse failure or an
                    // exception leaves the cache empty for this key.
                    SymptomCache.put(productCategory, level, data)
                }

                override fun onException(requestId: Int, type: RequestType?, code: Int, subCode: Int, message: String?) {
                    deferredResultWrapper.complete(ResultWrapper.Error(code))
                }

                override fun onDownloadProgress(requestId: Int, downloaded: Long, total: Long) = Unit
                override fun onUploadProgress(requestId: Int, uploaded: Long, total: Long) = Unit
            }, RequestType.GET_FAQ_SYMPTOMS,
                mapOf(
                    "productCategory" to productCategory,
                    "level" to level
                ),
                false)
        }

        return deferredResultWrapper.await()
    }

    /**
     * safeApiCall runs the call on the io dispatcher and wraps the outcome. Only a Success value
     * reaches SymptomCache.
     */
    private suspend fun getListViaFaqApi(productCategory: String, level: Int): ResultWrapper<*> = safeApiCall(dispatchers.io()) {
        faqApi.getSymptoms(productCategory, level)
    }.also { result ->
        if (result is ResultWrapper.Success) {
            SymptomCache.put(productCategory, level, result.value)
        }
    }
}
