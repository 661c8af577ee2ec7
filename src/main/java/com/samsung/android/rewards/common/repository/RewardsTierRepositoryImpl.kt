/*
 * Fetches the user's rewards tier, tier history and tier benefit information by turning
 * callback-based ApiManager requests into suspend calls that return Result. Each getter passes a
 * RequestType to requestBySuspend, which sends the request with a listener and suspends until that
 * listener resumes it with a parsed object or an exception. runSuspendCatching wraps the call so
 * that failures become Result.failure. Cancelling the waiting coroutine also cancels the pending
 * request by its id.
 */
package com.samsung.android.rewards.common.repository

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.rewards.common.model.tier.TierBenefitResponse
import com.samsung.android.rewards.common.model.tier.TierHistoryResponse
import com.samsung.android.rewards.common.model.tier.TierResponse
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine.VocEngineListener
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import java.util.concurrent.CancellationException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Debugger
import unnamed.RewardsTierRepository
import unnamed.VocException
import unnamed.VocResponse

class RewardsTierRepositoryImpl(private val apiManager: ApiManager) : RewardsTierRepository {

    private val logger: Debugger by lazy { Debugger().apply { setTag(TAG) } }

    /**
     * The parse target T comes from the declared Result type, and each request sends no parameters
     * and is not form data.
     */
    override suspend fun getTierStatusHistory(): Result<TierHistoryResponse> = runSuspendCatching {
        apiManager.requestBySuspend(RequestType.GET_TIER_USER_HISTORY, null, false)
    }

    override suspend fun getTierBenefitInformation(): Result<TierBenefitResponse> = runSuspendCatching {
        apiManager.requestBySuspend(RequestType.GET_TIER_INFORMATION, null, false)
    }

    override suspend fun getTier(): Result<TierResponse> = runSuspendCatching {
        apiManager.requestBySuspend(RequestType.GET_TIER_USER, null, false)
    }

    // Cancellation is logged and rethrown so that it is never wrapped into a failed Result.
    private inline fun <R> runSuspendCatching(block: () -> R): Result<R> = try {
        // Because the function is inline, the block may call suspend functions; a VocException or
        // a Gson parse error thrown from it becomes Result.failure here.
        Result.success(block())
    } catch (e: CancellationException) {
        Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Needed for the unchecked cast of VocResponse to T below.
     */
    @Suppress("UNCHECKED_CAST")
    private suspend inline fun <reified T : Any> ApiManager.requestBySuspend(
            type: RequestType, param: MutableMap<String, Any>?, formData: Boolean): T = suspendCancellableCoroutine { continuation ->
        val requestId = sendRequest(object : VocEngineListener {
            override fun onUploadProgress(id: Int, sentBytes: Long, totalBytes: Long) {
            }

            override fun onDownloadProgress(id: Int, downloadBytes: Long, totalDonwloadBytes: Long) {
            }

            // Server or network errors end the suspended call with a VocException that carries the
            // request id, command, code and error code.
            override fun onException(id: Int, cmd: RequestType?, code: Int, errorCode: Int, msg: String?) {
                Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $msg")
                continuation.resumeWithException(VocException(id, cmd, code, errorCode, msg))
            }

            override fun onResponse(id: Int, cmd: RequestType?, code: Int, response: MutableList<Any>?) {
                // The listener does not use the response list it receives; the body is read back
                // from ApiManager by request id.
                val responseString = this@requestBySuspend.getResponse(id)

                try {
                    // True only when T is VocResponse or one of its supertypes, such as Any, so
                    // the raw response string is returned unparsed.
                    val voc = if (T::class.java.isAssignableFrom(VocResponse::class.java)) {
                        VocResponse<Any>(id, cmd, code, responseString) as T
                    } else {
                        val gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                        // Because T is reified, the TypeToken keeps the full generic type, so Gson
                        // fills fields such as the tier response models directly.
                        gson.fromJson<T>(responseString, object : TypeToken<T>() {}.type)
                    }

                    continuation.resumeWith(Result.success(voc))
                } catch (e: Exception) {
                    Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                    continuation.resumeWithException(e)
                }
            }
        }, type, param, formData)

        // Registered after sendRequest so that requestId is known; cancelling the coroutine
        // cancels the matching network request.
        continuation.invokeOnCancellation {
            cancelRequest(requestId)
        }
    }
    companion object {
        private const val TAG: String = "RewardsTierRepository"
    }
}
