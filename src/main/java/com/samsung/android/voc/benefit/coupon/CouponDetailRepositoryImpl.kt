/*
 * Fetches a coupon's details, marks a coupon as used and deletes a coupon by sending requests
 * through the ApiManager callback engine, turning each reply into a Kotlin Result. Each repository
 * method builds a parameter map and runs requestSuspend inside runSuspendCatching. requestSuspend
 * suspends until the engine's listener fires, then resumes with the parsed body or an
 * ApiException. runSuspendCatching turns any thrown error into a failure, except cancellation,
 * which it rethrows, and cancelling the coroutine also cancels the engine transaction.
 */
package com.samsung.android.voc.benefit.coupon

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.CouponDetail
import com.samsung.android.voc.benefit.model.DeleteCoupon
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ApiException
import unnamed.ApiResponse
import unnamed.Logger
import java.util.concurrent.CancellationException

class CouponDetailRepositoryImpl(
    private val apiManager: ApiManager
) : CouponDetailRepository{

    private val logger: Logger by lazy { Logger().apply { setTag("CouponDetailRepository") } }
    override suspend fun loadCouponDetail(couponHashId: String): Result<CouponDetail> {
        val param = hashMapOf<String, Any>(
            "couponHashId" to couponHashId
        )

        return runSuspendCatching {
            // T is inferred from the declared return type, so the response body is parsed by Gson
            // into a CouponDetail.
            apiManager.requestSuspend(RequestType.BENEFIT_GET_COUPON_DETAIL, param)
        }
    }

    override suspend fun useCoupon(couponHashId: String, couponCode: String?): Result<Unit> {
        val param = hashMapOf<String, Any>(
            "couponHashId" to couponHashId
        )
        // A null or empty code leaves the key out of the request entirely, so "" is never sent as
        // a couponCode.
        if (couponCode?.isNotEmpty() == true) {
            param["couponCode"] = couponCode
        }

        return runSuspendCatching {
            apiManager.requestSuspend<Unit>(RequestType.BENEFIT_USE_COUPON, param)
        }
    }

    override suspend fun deleteCoupon(couponHashId: String): Result<Unit> {
        // The delete endpoint takes a list of coupons, so a single entry tagged "BENEFIT" is
        // wrapped in one.
        val param = hashMapOf<String, Any>(
            "coupons" to arrayListOf(DeleteCoupon("BENEFIT", couponHashId))
        )
        return runSuspendCatching {
            apiManager.requestSuspend<Unit>(RequestType.BENEFIT_DELETE_COUPON_LIST, param)
        }
    }
}

// Wraps the block in a Result, but lets cancellation propagate.
private inline fun <R> runSuspendCatching(block: () -> R): Result<R> {
    return try {
        Result.success(block())
    } catch (e: CancellationException) {
        Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
        throw e
    } catch (e: Throwable) {
        Result.failure(e)
    }
}

// Sends the request and suspends until the engine reports success or failure; cancelling the coroutine cancels the request.
private suspend inline fun <reified T> ApiManager.requestSuspend(
    requestType: RequestType,
    param: Map<String, Any>
): T = suspendCancellableCoroutine { continuation ->
    val apiManager = this
    // The returned transaction id is kept so cancellation can target this exact request.
    val transactionId = apiManager.request(object : VocEngine.RequestListener {
        override fun onFail(
            transactionId: Int,
            requestType: RequestType?,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
            // A resume that arrives after the coroutine was cancelled is ignored by
            // suspendCancellableCoroutine.
            continuation.resumeWith(
                Result.failure(ApiException(transactionId, requestType, statusCode, errorCode, errorMessage))
            )
        }

        override fun onDownloadProgress(transactionId: Int, current: Long, total: Long) {}

        override fun onUploadProgress(transactionId: Int, current: Long, total: Long) {}

        override fun onSuccess(transactionId: Int, requestType: RequestType?, statusCode: Int, result: List<*>?) {
            // The listener receives no body, so it is fetched from the manager by transaction id.
            val body = apiManager.getResponseBody(transactionId)
            try {
                // A caller asking for the raw response gets it as is; anything else is parsed from JSON.
                val response: T = if (T::class.java.isAssignableFrom(ApiResponse::class.java)) {
                    ApiResponse(transactionId, requestType, statusCode, body) as T
                } else {
                    // T is reified, so the TypeToken captures the full generic type, for example a
                    // List of some model, instead of an erased class.
                    GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                        .fromJson(body, object : TypeToken<T>() {}.type)
                }
                continuation.resumeWith(Result.success(response))
            } catch (e: Exception) {
                Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                continuation.resumeWith(Result.failure(e))
            }
        }
    }, requestType, param, false)
    // The handler is registered after the request starts, because the transaction id only exists
    // once request returns.
    continuation.invokeOnCancellation { apiManager.cancel(transactionId) }
}
