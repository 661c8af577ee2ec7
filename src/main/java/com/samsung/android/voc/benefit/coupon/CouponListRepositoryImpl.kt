/*
 * Adapts the callback-driven ApiManager to coroutines for two coupon requests: fetching the coupon
 * list and deleting a batch of coupons. Each suspend function starts a request with an anonymous
 * VocEngine.Listener, then suspends until that listener resumes the continuation with a parsed
 * result or an exception. Both paths parse through one Gson instance held in the companion object.
 * Both also tie coroutine cancellation to cancelling the request by its id.
 */
package com.samsung.android.voc.benefit.coupon

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.benefit.model.CouponList
import com.samsung.android.voc.benefit.model.DeleteCoupon
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.ApiException
import unnamed.CouponListRepository
import unnamed.RawResponse
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * apiManager starts each request and, from inside the listener, supplies the body of a finished
 * request by its id.
 */
class CouponListRepositoryImpl(
    val apiManager: ApiManager
) : CouponListRepository {

    override suspend fun loadCoupons(): CouponList {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<CouponList> ->
            val requestType = RequestType.BENEFIT_GET_COUPON_LIST
            // The returned id is the key that getResponse and cancelRequest use later. This call
            // passes null in the slot where deleteCoupons passes its body map.
            val requestId = apiManager.request(object : VocEngine.Listener {
                override fun onDownloadProgress(p0: Int, p1: Long, p2: Long) {}

                override fun onUploadProgress(p0: Int, p1: Long, p2: Long) {}

                // A failed request reaches the caller as an ApiException carrying the request id,
                // request type, error type, code and message.
                override fun onException(requestId: Int, requestType: RequestType?, type: Int, code: Int, message: String?) {
                    android.util.Log.e(TAG, "requestSuspend() errorCode: $code errorMessage: $message")
                    continuation.resumeWithException(ApiException(requestId, requestType, type, code, message))
                }

                override fun onResponse(requestId: Int, requestType: RequestType?, code: Int, resultSet: MutableList<*>?) {
                    // The listener's resultSet is ignored; the body is read back from apiManager
                    // by request id instead.
                    val body = apiManager.getResponse(requestId)
                    // Parse failures such as a JsonSyntaxException are caught, so the coroutine
                    // resumes with the exception instead of staying suspended.
                    try {
                        // The raw response wrapper is handed back as is when it is the requested type
                        val result: CouponList = if (CouponList::class.java.isAssignableFrom(RawResponse::class.java)) {
                            RawResponse(requestId, requestType, code, body) as CouponList
                        } else {
                            Gson.fromJson(body, object : TypeToken<CouponList>() {}.type)
                        }
                        continuation.resume(result)
                    } catch (e: Exception) {
                        android.util.Log.e(TAG, "requestSuspend() parsing error: $e")
                        continuation.resumeWithException(e)
                    }
                }
            }, requestType, null, false)
            // This is registered after request() returns so that requestId is known; cancelling
            // the coroutine then cancels the network request too.
            continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
        }
    }

    override suspend fun deleteCoupons(coupons: List<DeleteCoupon>) {
        // Builds the body as a "coupons" list of maps, each holding one coupon's hashId and
        // systemType. An empty input still sends an empty list.
        val requestData: MutableMap<String, Any> = HashMap()
        val couponList: MutableList<Map<String, Any>> = ArrayList()
        for (coupon in coupons) {
            val hashMap: MutableMap<String, Any> = HashMap()
            hashMap["hashId"] = coupon.hashId
            hashMap["systemType"] = coupon.systemType
            couponList.add(hashMap)
        }
        requestData["coupons"] = couponList

        return suspendCancellableCoroutine { continuation: CancellableContinuation<Unit> ->
            val requestType = RequestType.BENEFIT_DELETE_COUPON_LIST
            val requestId: Int =
                apiManager.request(object : VocEngine.Listener {
                    override fun onDownloadProgress(p0: Int, p1: Long, p2: Long) {}

                    override fun onUploadProgress(p0: Int, p1: Long, p2: Long) {}

                    override fun onException(requestId: Int, requestType: RequestType?, type: Int, code: Int, message: String?) {
                        android.util.Log.e(TAG, "requestSuspend() errorCode: $code errorMessage: $message")
                        continuation.resumeWithException(ApiException(requestId, requestType, type, code, message))
                    }

                    override fun onResponse(requestId: Int, requestType: RequestType?, code: Int, resultSet: MutableList<*>?) {
                        val body = apiManager.getResponse(requestId)
                        try {
                            // The raw response wrapper is handed back as is when it is the requested type
                            val result:Unit = if (Unit::class.java.isAssignableFrom(RawResponse::class.java)) {
                                RawResponse(requestId, requestType, code, body) as Unit
                            } else {
                                // The declared result type is Unit, so a successful parse only
                                // signals completion and returns no data to the caller.
                                Gson.fromJson(body, object : TypeToken<Unit>() {}.type)
                            }
                            continuation.resume(result)
                        } catch (e: Exception) {
                            android.util.Log.e(TAG, "requestSuspend() parsing error: $e")
                            continuation.resumeWithException(e)
                        }
                    }

                }, requestType, requestData, false)
            // As in loadCoupons, cancelling the coroutine cancels this request by its id.
            continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
        }
    }

    companion object {
        private const val TAG = "ApiManagerExtension"
        /**
         * Registers the factory from AutoValueGsonFactory so that every parse in this class goes
         * through its adapters. One instance is shared by both request paths.
         */
        private val Gson = GsonBuilder().registerTypeAdapterFactory(AutoValueGsonFactory.create()).create()
    }
}
