/*
 * Fetches product data from the server through ApiManager and turns its callback replies into
 * coroutine results. The product list comes back as a Flow that emits one Result per server reply.
 * The detail request is a suspend function that waits on a CompletableDeferred. In both, a parsed
 * reply becomes Result.success, an unparsable or missing reply becomes EmptyResponse, and an
 * exception callback becomes ServerError carrying the errorCode.
 */
package com.samsung.android.voc.gethelp.common.product

import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.api.ApiManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.IListener
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine.RequestType
import com.samsung.android.voc.myproduct.ProductData
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * handling network requests for [ProductData]
 */
class ProductDataApi(
    val apiManager: ApiManager = ApiManager.getInstance(),
    private val dispatcher: CoroutineDispatcher
) {
    /**
     * Each collection sends one GET_PRODUCT_LIST request, and every reply is emitted as a Result.
     * The flow never completes on its own; it ends only when the collector cancels.
     */
    fun requestUpdateData(
        cached: Boolean
    ): Flow<Result<List<ProductData>>> = callbackFlow {
        val listener = object : IListener {
            override fun onServerResponse(
                transactionId: Int,
                requestType: RequestType,
                statusCode: Int,
                parameterMapList: MutableList<Map<String, Any>>?
            ) {
                SCareLog.d("onServerResponse - requestType[$requestType], statusCode[$statusCode]")
                // A null parse or an empty list both map to EmptyResponse; for example, a reply
                // holding two products yields Result.success with both.
                val result: Result<List<ProductData>> = apiManager.getResponse(transactionId)
                    .convertList()
                    ?.let {
                        if (it.isNotEmpty()) Result.success(it)
                        else Result.failure(EmptyResponse())
                    } ?: Result.failure<List<ProductData>>(EmptyResponse())
                // The callback is not suspending, so the non-suspending trySend is used; if the
                // channel is already closed, the result is dropped.
                trySend(result)
            }

            override fun onException(
                transactionId: Int,
                requestType: RequestType,
                statusCode: Int,
                errorCode: Int,
                errorMessage: String?
            ) {
                trySend(Result.failure(ServerError(errorCode)))
            }
        }

        // The cached flag is passed straight through to ApiManager, and no parameters are sent.
        apiManager.request(listener, RequestType.GET_PRODUCT_LIST, null, cached)

        // Keeps the producer open so later callbacks can still emit; on close it only logs.
        awaitClose {
            SCareLog.d("awaitClose")
        }
    }

    /**
     * Sends GET_PRODUCT_DETAIL_INFO for productId and suspends until either callback resolves the
     * deferred.
     */
    suspend fun requestProductDetailInfo(productId: Long): Result<ProductData> {
        val defer: CompletableDeferred<Result<ProductData>> = CompletableDeferred()

        // Only issuing the request runs on the dispatcher; the wait happens after withContext
        // returns.
        withContext(dispatcher) {
            val listener = object : IListener {
                override fun onServerResponse(
                    transactionId: Int,
                    requestType: RequestType,
                    statusCode: Int,
                    parameterMapList: MutableList<Map<String, Any>>?
                ) {
                    SCareLog.d("onServerResponse - requestType[$requestType], statusCode[$statusCode]")
                    val result: Result<ProductData> = apiManager.getResponse(transactionId)
                        .convert()
                        ?.let { Result.success(it) }
                        ?: Result.failure(EmptyResponse())

                    // Only the first complete call takes effect, and any later completion is
                    // ignored.
                    defer.complete(result)
                }

                override fun onException(
                    transactionId: Int,
                    requestType: RequestType,
                    statusCode: Int,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    defer.complete(Result.failure(ServerError(errorCode)))
                }
            }
            apiManager.request(
                listener, RequestType.GET_PRODUCT_DETAIL_INFO,
                hashMapOf("productId" to productId)
            )
        }

        // Waits here without a timeout until a response or exception callback arrives.
        return defer.await()
    }
}
