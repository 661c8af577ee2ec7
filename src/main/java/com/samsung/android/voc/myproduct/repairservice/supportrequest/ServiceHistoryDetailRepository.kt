/*
 * Fetches one service history entry by product id and members tId, turning the callback-based
 * ApiManager request into a suspend call. A CompletableDeferred is completed by whichever listener
 * callback fires, and the coroutine awaits it after the request is issued on the injected
 * dispatcher. A null or empty response list and an engine exception both become ServerError.
 * Otherwise the first map is converted with ServiceHistoryCompat.
 */
package com.samsung.android.voc.myproduct.repairservice.supportrequest

import android.util.Log

import com.samsung.android.voc.api.ApiManager
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.v2.network.ErrorBody
import com.samsung.android.voc.libnetwork.v2.network.api.ResultWrapper

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both parameters have defaults, so callers can construct it without arguments or substitute
 * either one.
 */
class ServiceHistoryDetailRepository(private val apiManager: ApiManager = ApiManager.getInstance(), private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    private val logger by lazy {
        Logger().apply {
            setTag("ServiceHistoryDetailRepository")
        }
    }

    suspend fun loadServiceHistory(productId : Long, id : String) : ResultWrapper<ServiceHistoryItem> {

        val deferred = CompletableDeferred<ResultWrapper<ServiceHistoryItem>>()

        // withContext covers only issuing the request. The result is awaited afterwards, outside
        // this block.
        withContext(dispatcher) {

            apiManager.request(object : VocEngine.IListener {

                override fun onServerResponse(
                    transactionId: Int,
                    requestType: VocEngine.RequestType?,
                    statusCode: Int,
                    parameterMapList: MutableList<MutableMap<String, Any?>>?
                ) {

                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "onServerResponse ${parameterMapList}")
                    }

                    if (parameterMapList.isNullOrEmpty()) {

                        // A null list and an empty list alike yield a ServerError built with its
                        // default arguments.
                        deferred.complete(ResultWrapper.ServerError())

                    } else {

                        // Only the first map is used, and any further entries are ignored.
                        deferred.complete(ResultWrapper.Success(ServiceHistoryCompat.createServiceHistory(parameterMapList[0])))
                    }

                }

                override fun onException(
                    transactionId: Int,
                    requestType: VocEngine.RequestType?,
                    errorCode: Int,
                    errorSubCode: Int,
                    errorMessage: String
                ) {
                    // Carries the engine's error code, and wraps the sub code and message in an
                    // ErrorBody.
                    deferred.complete(ResultWrapper.ServerError(errorCode, ErrorBody(errorSubCode,errorMessage)))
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

            }, VocEngine.RequestType.SERVICE_HISTORY_DETAIL, mapOf(Pair("productId", productId),Pair("membersTId", id)))

        }

        // Suspends until one of the callbacks completes the deferred. Any later completion is
        // ignored, since a CompletableDeferred completes only once.
        return deferred.await()
    }
}
