/*
 * Fetches coupon lists, coupon details and a user's coupons, buys coupons and updates user coupons
 * through an ApiManager, returning each outcome as a Result. Each public method logs the call,
 * builds a parameter map keyed by the server's field names and passes it with a RequestType to
 * requestBySuspend. requestBySuspend turns the engine's listener callbacks into one suspending
 * call and converts the response body. runSuspendCatching then wraps whatever is thrown, whether
 * an ApiException from onError or a Gson parse error, as Result.failure, while still letting
 * cancellation propagate.
 */
package com.samsung.android.rewards.common.repository

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.common.model.coupon.CouponListResponse
import com.samsung.android.rewards.common.model.coupon.CouponMetaResponse
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponResponse
import com.samsung.android.rewards.common.model.coupon.UserCouponResponse
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.suspendCancellableCoroutine
import java.util.concurrent.CancellationException
import unnamed.ApiException
import unnamed.LogUtil
import unnamed.RawResponse
import unnamed.RewardsCouponRepository

/**
 * Keeps no state besides the injected apiManager, so every call is independent of earlier ones.
 */
class RewardsCouponRepositoryImpl(
    private val apiManager: ApiManager
) : RewardsCouponRepository {

    companion object {
        private const val TAG = "RewardsCouponRepositoryImpl"
    }

    override suspend fun getCouponList(): Result<CouponListResponse> {
        LogUtil.log(TAG, "getCouponList()")
        return runSuspendCatching {
            // No parameter map is passed, so params falls back to its null default.
            apiManager.requestBySuspend<CouponListResponse>(
                RequestType.GET_COUPON_LIST,
            )
        }
    }

    override suspend fun getCouponMeta(couponMetaId: String): Result<CouponMetaResponse> {
        LogUtil.log(TAG, "getCouponMeta() couponMetaId: $couponMetaId")
        return runSuspendCatching {
            apiManager.requestBySuspend<CouponMetaResponse>(
                RequestType.GET_COUPON_DETAIL,
                hashMapOf<String, Any?>(
                    "couponMetaId" to couponMetaId
                )
            )
        }
    }

    override suspend fun purchaseCoupon(
        couponMetaId: String,
        agree: String?,
        disagree: String?,
        address: DeliveryAddress?
    ): Result<PurchaseCouponResponse> {
        LogUtil.log(TAG, "purchaseCoupon() couponMetaId: $couponMetaId")
        return runSuspendCatching {
            apiManager.requestBySuspend<PurchaseCouponResponse>(
                RequestType.PURCHASE_COUPON,
                hashMapOf<String, Any?>(
                    "couponMetaId" to couponMetaId
                ).apply {
                    // The terms map is added only when at least one answer is given: with agree =
                    // "A" and disagree = null, the map gets "terms" holding only "agree" -> "A".
                    if (agree != null || disagree != null) {
                        val terms = hashMapOf<String, Any?>().apply {
                            agree?.let { put("agree", it) }
                            disagree?.let { put("disagree", it) }
                        }
                        put("terms", terms)
                    }
                    // When address is present, all eight fields are copied under "delivery",
                    // including any that are null. When address is absent, no "delivery" key is
                    // sent.
                    address?.let { addr ->
                        val delivery = hashMapOf<String, Any?>().apply {
                            put("name", addr.name)
                            put("phoneNumber", addr.phoneNumber)
                            put("addressLine1", addr.addressLine1)
                            put("addressLine2", addr.addressLine2)
                            put("city", addr.city)
                            put("state", addr.state)
                            put("postcode", addr.postcode)
                            put("company", addr.company)
                        }
                        put("delivery", delivery)
                    }
                }
            )
        }
    }

    override suspend fun getUserCoupon(couponId: String): Result<UserCouponResponse> {
        LogUtil.log(TAG, "getUserCoupon() couponId: $couponId")
        return runSuspendCatching {
            apiManager.requestBySuspend<UserCouponResponse>(
                RequestType.GET_USER_COUPON_DETAIL,
                hashMapOf<String, Any?>(
                    "couponId" to couponId
                )
            )
        }
    }

    override suspend fun updateUserCoupon(
        couponId: String,
        status: String?,
        address: DeliveryAddress?
    ): Result<Unit> {
        LogUtil.log(TAG, "updateUserCoupon() couponId: $couponId")
        return runSuspendCatching {
            // Unit is not RawResponse or one of its supertypes, so requestBySuspend still sends
            // the body through Gson, here asking for Unit.
            apiManager.requestBySuspend<Unit>(
                RequestType.UPDATE_USER_COUPON,
                hashMapOf<String, Any?>(
                    "couponId" to couponId
                ).apply {
                    // When status is null, the "status" key is left out instead of being sent as
                    // null.
                    status?.let { put("status", it) }
                    address?.let { addr ->
                        val delivery = hashMapOf<String, Any?>().apply {
                            put("name", addr.name)
                            put("phoneNumber", addr.phoneNumber)
                            put("addressLine1", addr.addressLine1)
                            put("addressLine2", addr.addressLine2)
                            put("city", addr.city)
                            put("state", addr.state)
                            put("postcode", addr.postcode)
                            put("company", addr.company)
                        }
                        put("delivery", delivery)
                    }
                }
            )
        }
    }
}

// Wraps the block in a Result, but lets coroutine cancellation propagate.
private inline fun <T> runSuspendCatching(block: () -> T): Result<T> =
    try {
        // block runs inline inside this try, so a suspending call in it is caught here too.
        Result.success(block())
    } catch (e: CancellationException) {
        Log.e("ErrorResponse", "runSuspendCatching() CancellationException")
        // Rethrowing keeps a cancelled coroutine cancelled. Wrapping it in a Result would let the
        // caller go on as though a normal error had occurred.
        throw e
    } catch (t: Throwable) {
        // Catches Throwable, so Errors as well as Exceptions come back as failures and do not
        // crash the caller.
        Result.failure(t)
    }

// Sends the request and suspends until the engine reports a response; the request is cancelled with the coroutine.
private suspend inline fun <reified T> ApiManager.requestBySuspend(
    type: RequestType,
    params: Map<String, Any?>? = null
): T = suspendCancellableCoroutine { continuation ->
    val apiManager = this
    // The returned id identifies this request later, both for reading the response body and for
    // cancelling it.
    val requestId = apiManager.request(object : VocEngine.Listener {
        override fun onError(
            requestId: Int,
            requestType: RequestType?,
            statusCode: Int,
            errorCode: Int,
            errorMessage: String?
        ) {
            Log.e("ApiManagerExtension", "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage")
            // Becomes a thrown ApiException at the suspension point, which runSuspendCatching
            // turns into Result.failure.
            continuation.resumeWith(
                Result.failure(ApiException(requestId, requestType, statusCode, errorCode, errorMessage))
            )
        }

        // Progress callbacks are ignored, since the caller only waits for the final result.
        override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}

        override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

        override fun onSuccess(requestId: Int, requestType: RequestType?, statusCode: Int, list: List<*>?) {
            // The listener receives no body directly, so the body is looked up by requestId.
            val body = apiManager.getResponseBody(requestId)
            try {
                // Callers asking for the raw response get it unparsed, otherwise the body is parsed as JSON.
                val result: T = if (T::class.java.isAssignableFrom(RawResponse::class.java)) {
                    RawResponse(requestId, requestType, statusCode, body) as T
                } else {
                    // A new Gson with the AutoValue adapter factory is built for each response.
                    // Because T is reified, TypeToken<T> keeps the full generic type for parsing.
                    GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
                        .fromJson(body, object : TypeToken<T>() {}.type)
                }
                continuation.resumeWith(Result.success(result))
            } catch (e: Exception) {
                Log.e("ApiManagerExtension", "requestSuspend() parsing error: $e")
                // A body that cannot be converted to T resumes the caller with the exception
                // instead of leaving it suspended forever.
                continuation.resumeWith(Result.failure(e))
            }
        }
    }, type, params, false)
    // When the coroutine is cancelled, the engine request is cancelled by id. Under
    // suspendCancellableCoroutine, a later resume from the listener is then ignored.
    continuation.invokeOnCancellation { apiManager.cancel(requestId) }
}
