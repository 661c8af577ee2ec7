/*
 * Fetches one page of notice items through the callback-based ApiManager and exposes it as a
 * suspend call. getNoticeList builds the request parameters and picks the OS beta or regular
 * notice request type. It then suspends until the listener resumes it with parsed items or an
 * exception. Cancelling the waiting coroutine cancels the pending request by its id, and a null
 * parse result is returned as an empty list.
 */
package com.samsung.android.voc.inbox.notice

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ConfigDataManager
import unnamed.NoticeRepository
import unnamed.RawResponse
import unnamed.RequestException

class NoticeRepositoryImpl(
    private val apiManager: ApiManager,
    private val configDataManager: ConfigDataManager
) : NoticeRepository {
    override suspend fun getNoticeList(isOsBeta: Boolean, page: Int): List<NoticeItem> {
        // The value 20 is the same on every call and only the page number changes; the OS beta
        // branch below adds to this same map.
        val params = mutableMapOf<String, Any>(
            "n" to 20,
            "p" to page
        )
        val requestType = if (isOsBeta) {
            val osBetaData = configDataManager.getOsBetaData()
            // Without OS beta config the project id is sent as -1 rather than left out, so the
            // beta request always carries the key.
            params["projectId"] = osBetaData?.projectId ?: -1
            RequestType.OS_BETA_NOTICE_LIST
        } else {
            RequestType.NOTICE_LIST
        }

        // Each listener path resumes the continuation once; resuming the same continuation a
        // second time would throw IllegalStateException.
        val noticeList = suspendCancellableCoroutine<List<NoticeItem>?> { continuation ->
            val requestId = apiManager.request(object : VocEngine.RequestListener {
                override fun onException(
                    requestId: Int,
                    type: RequestType?,
                    transactionId: Int,
                    errorCode: Int,
                    errorMessage: String?
                ) {
                    Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
                    // The engine's error details are wrapped in RequestException, so the caller's
                    // catch gets the request id, type, transaction id and error code together.
                    continuation.resumeWithException(
                        RequestException(requestId, type, transactionId, errorCode, errorMessage)
                    )
                }

                // Progress callbacks are ignored; only the final outcome resumes the coroutine.
                override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}

                override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

                override fun onServerResponse(
                    requestId: Int,
                    type: RequestType?,
                    transactionId: Int,
                    responseList: List<*>?
                ) {
                    // The body is read from apiManager by request id, and responseList is not
                    // used.
                    val body = apiManager.getResponseBody(requestId)
                    try {
                        // A raw response is only handed out when the requested type accepts it
                        val result: List<NoticeItem>? = if (List::class.java.isAssignableFrom(RawResponse::class.java)) {
                            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
                            (RawResponse(requestId, type, transactionId, body) as List<NoticeItem>)
                        } else {
                            // A new Gson with the AutoValue adapter factory is built for each
                            // response and parses the body as a JSON array of NoticeItem; a null
                            // body gives a null result.
                            GsonBuilder()
                                .registerTypeAdapterFactory(AutoValueGsonFactory.create())
                                .create()
                                .fromJson(body, object : TypeToken<List<NoticeItem>>() {}.type)
                        }
                        continuation.resume(result)
                    } catch (e: Exception) {
                        Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                        continuation.resumeWithException(e)
                    }
                }
            }, requestType, params, false)
            // This is registered after request() returns because the returned id is needed to
            // cancel the in-flight call when the coroutine is cancelled.
            continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
        }

        return noticeList ?: emptyList()
    }
}
