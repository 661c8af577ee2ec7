/*
 * Returns the symptom list for a category and level from FaqSymptomCache when one is present.
 * Otherwise it issues GET_FAQ_SYMPTOMS through ApiManager. A CompletableDeferred links the
 * VocEngine listener callbacks to the suspending caller, which waits until the deferred holds
 * Success or ServerError. A successful parse also fills the cache for that key.
 */
package com.samsung.android.voc.faq.symptom

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.samsung.android.voc.common.base.BaseRepository
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.gethelp.common.libnetwork.result.ResultWrapper

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FaqSymptomCardRepository(
    private val apiManager: ApiManager,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseRepository() {

    suspend fun getSymptom(productCategory: String, level: Int): ResultWrapper<List<FaqSymptom>> {
        val list = FaqSymptomCache.loadSymptoms(productCategory, level)
        return when {
            // A cached empty list still counts as a hit, because only null means absent.
            list != null -> {
                SCareLog.i("FaqSymptomCardRepository", "cached data. size[${list.size}]")
                ResultWrapper.Success(list)
            }
            else -> {
                SCareLog.i("FaqSymptomCardRepository", "no cache. request api[$productCategory][$level]")
                getListViaApiManager(productCategory, level)
            }
        }
    }

    private suspend fun getListViaApiManager(
        productCategory: String,
        level: Int
    ): ResultWrapper<List<FaqSymptom>> {
        val deferred = CompletableDeferred<ResultWrapper<List<FaqSymptom>>>()

        // Only building the listener and issuing the request run on the dispatcher; the result is
        // read from the deferred afterwards.
        withContext(dispatcher) {
            val listener = object : VocEngine.IListener {
                override fun onServerResponse(
                    txId: Int,
                    requestType: VocEngine.RequestType,
                    responseStatus: Int,
                    parameterMapList: MutableList<MutableMap<String, Any>>?
                ) {
                    val response = apiManager.getResponse(txId)
                    try {
                        // The !! turns a null Gson result, as for an empty body, into an
                        // exception. That case is then reported as ServerError carrying
                        // responseStatus.
                        val data = Gson().fromJson<List<FaqSymptom>>(
                            response,
                            object : TypeToken<List<FaqSymptom>>() {}.type
                        )!!
                        // The deferred is completed before the cache write. If saving throws, the
                        // later complete call does nothing on an already completed deferred, and
                        // the caller still gets Success.
                        deferred.complete(ResultWrapper.Success(data))
                        FaqSymptomCache.saveSymptoms(productCategory, level, data)
                    } catch (t: Throwable) {
                        SCareLog.e("FaqSymptomCardRepository", t.toString())
                        deferred.complete(ResultWrapper.ServerError(responseStatus))
                    }
                }

                override fun onException(
                    txId: Int,
                    requestType: VocEngine.RequestType?,
                    responseStatus: Int,
                    errorCategory: Int,
                    errorMessage: String?
                ) {
                    // A transport failure also maps to ServerError with the engine's status; the
                    // error category and message are dropped.
                    deferred.complete(ResultWrapper.ServerError(responseStatus))
                }
            }

            val parameter = mapOf(
                "productCategory" to productCategory,
                "level" to level
            )
            apiManager.request(listener, VocEngine.RequestType.GET_FAQ_SYMPTOMS, parameter, false)
        }
        return deferred.await()

    }

    companion object
}
