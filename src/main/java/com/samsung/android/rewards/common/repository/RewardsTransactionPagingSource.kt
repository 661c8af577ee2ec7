/*
 * Loads one user's reward transaction history page by page for the Paging library, using the
 * offset from each response as the key for the next request. load builds the query from the fixed
 * time range, codes and current offset, waits on the callback-based ApiManager request inside a
 * cancellable coroutine, and turns the parsed response into a Page through toPage. Each successful
 * page is also written into resultData, so a caller holding that holder can read the latest raw
 * response.
 */
package com.samsung.android.rewards.common.repository

import android.util.Log
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResponse
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.MutableValueHolder
import unnamed.RawResponse
import unnamed.RequestFailureException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class RewardsTransactionPagingSource(private val apiManager: ApiManager,
                                     private val startTimestamp: Long,
                                     private val endTimestamp: Long,
                                     private val codes: String,
                                     private val resultData: MutableValueHolder<UserTransactionHistoryResponse?>?) :
        PagingSource<Long, UserTransactionHistoryResponse>() {
    /**
     * Returning null means a refresh never resumes from the current position; it calls load with a
     * null key, which restarts from endTimestamp.
     */
    override fun getRefreshKey(state: PagingState<Long, UserTransactionHistoryResponse>): Long? {
        return null
    }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, UserTransactionHistoryResponse> {
        return try {
            // A null key marks the first load, so the first request uses endTimestamp as its
            // offset; for example, with endTimestamp 1000 the first call sends offset 1000, and
            // later calls send whatever nextOffset the previous response returned.
            val nextOffset = params.key ?: endTimestamp
            val data = hashMapOf<String, Any>("startTimestamp" to startTimestamp, "endTimestamp" to endTimestamp, "offset" to nextOffset, "codes" to codes)
            // Bridges the callback based request to a suspending call; the request is cancelled with the coroutine.
            val userTransactionHistoryResponse: UserTransactionHistoryResponse = suspendCancellableCoroutine { continuation ->
                val requestId = apiManager.request(object : VocEngine.Listener {
                    // Failures from the engine end the suspended call with a
                    // RequestFailureException, which the outer catch turns into LoadResult.Error.
                    override fun onRequestFailed(transactionId: Int, requestType: RequestType, statusCode: Int, errorCode: Int, errorMessage: String?) {
                        Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
                        continuation.resumeWithException(RequestFailureException(transactionId, requestType, statusCode, errorCode, errorMessage))
                    }

                    override fun onUploadProgress(transactionId: Int, current: Long, total: Long) {}

                    override fun onDownloadProgress(transactionId: Int, current: Long, total: Long) {}

                    override fun onRequestSucceeded(transactionId: Int, requestType: RequestType, statusCode: Int, result: List<*>?) {
                        val body = apiManager.getResponseBody(transactionId)
                        try {
                            // The raw wrapper is used only when RawResponse can be assigned to
                            // UserTransactionHistoryResponse; otherwise the body is parsed as
                            // JSON.
                            val response = if (UserTransactionHistoryResponse::class.java.isAssignableFrom(RawResponse::class.java)) {
                                RawResponse(transactionId, requestType, statusCode, body) as UserTransactionHistoryResponse
                            } else {
                                // A new Gson instance with the AutoValue adapter factory is built
                                // for every response.
                                GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                                        .fromJson<UserTransactionHistoryResponse>(body, object : TypeToken<UserTransactionHistoryResponse>() {}.type)
                            }
                            continuation.resume(response)
                        } catch (e: Exception) {
                            Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                            continuation.resumeWithException(e)
                        }
                    }
                }, RequestType.GET_USER_TRANSACTION_HISTORY, data, false)
                // The hook is registered with the id returned by request, so cancelling the load
                // also cancels the network call.
                continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
            }
            userTransactionHistoryResponse.toPage()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Every other failure, whether request or parsing, becomes an error result that Paging
            // reports as a load error.
            LoadResult.Error(e)
        }
    }

    /**
     * The stored value is replaced by each newly loaded page, and nothing is stored when
     * resultData is null. nextKey comes from the response's own nextOffset, so a null there ends
     * forward paging.
     */
    fun UserTransactionHistoryResponse.toPage(): LoadResult<Long, UserTransactionHistoryResponse> {
        resultData?.value = this
        return LoadResult.Page(
                data = transactions,
                prevKey = null, // Only paging forward.
                nextKey = nextOffset
        )
    }
}
