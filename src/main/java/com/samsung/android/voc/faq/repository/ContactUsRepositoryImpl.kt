/*
 * Fetches the support FAQ list and the application configuration by building request parameter
 * maps and handing them to ApiManager along with a listener. Each method suspends until the
 * listener gets onException or onResponse, and resumes the coroutine from that callback. On a
 * response, the body is read back from ApiManager by request id. It is then either wrapped in an
 * ApiResponse or deserialized with Gson plus the AutoValue adapter factory. Cancelling the
 * caller's coroutine cancels the pending request by its id.
 */
package com.samsung.android.voc.faq.repository

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.contactus.vo.ContactUsFaqResponseVO
import com.samsung.android.voc.data.product.ProductData
import com.samsung.android.voc.data.util.AutoValueGsonFactory
import com.samsung.android.voc.libnetwork.network.api.ApiManager
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import unnamed.ApiException
import unnamed.ApiResponse
import unnamed.ContactUsRepository
import unnamed.DeviceInfoUtils
import unnamed.ProductManager
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Turns the callback-based ApiManager requests into suspend calls. Each call resumes its
 * continuation once: with the parsed value, an ApiException, or a parsing exception.
 */
class ContactUsRepositoryImpl(private val apiManager: ApiManager, private val productManager: ProductManager) :
    ContactUsRepository {
    override suspend fun getSupportFaqList(
        page: Int,
        pageSize: Int,
        ipd: String?,
        isReleaseNote: Boolean
    ): ContactUsFaqResponseVO? {
        // Example: page 2, pageSize 20, ipd null, isReleaseNote false and a known product give
        // productCategory, p=2, n=20, recentImprovement=false, contentsTag=null and op=AND. The
        // null contentsTag is still put into the map.
        val params = HashMap<String, Any?>()
        val product: ProductData? = productManager.product

        // The category is added only when the product manager has a current product; otherwise the
        // key is left out entirely.
        product?.let {
            params["productCategory"] = product.category
        }
        params["p"] = page
        params["n"] = pageSize
        params["recentImprovement"] = isReleaseNote
        params["contentsTag"] = ipd
        params["op"] = "AND"

        // isBeta is sent only when DeviceInfoUtils.isBeta() is true; on other builds the key is
        // absent rather than false.
        if (DeviceInfoUtils.isBeta()) {
            params["isBeta"] = true
        }
        val requestType = RequestType.GET_SUPPORT_FAQ_LIST
        // The request is sent inside the suspend block so the listener can capture the
        // continuation, and the returned request id is kept for cancellation.
        return suspendCancellableCoroutine { continuation ->
            val requestId = apiManager.sendRequest(
                object : VocEngine.VocEngineListener {
                    // Progress callbacks are ignored; only the final error or response resumes the
                    // coroutine.
                    override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}
                    override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onException(
                        requestId: Int,
                        requestType: RequestType,
                        transactionId: Int,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        Log.e(
                            "ApiManagerExtension",
                            "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage"
                        )
                        // The ApiException carries the request id, request type, transaction id,
                        // error code and message, so the caller can tell failures apart.
                        continuation.resumeWithException(
                            ApiException(
                                requestId, requestType, transactionId, errorCode, errorMessage
                            )
                        )
                    }

                    override fun onResponse(
                        requestId: Int,
                        requestType: RequestType,
                        transactionId: Int,
                        result: List<*>?
                    ) {
                        // The result list passed to this callback is not used; the raw body is
                        // fetched from ApiManager by request id instead.
                        val responseBody =
                            apiManager.getResponseBody(requestId)
                        // Any exception from building or parsing the response is passed on to
                        // the caller.
                        try {
                            // Raw response wrapper is returned as is, any other type is parsed from JSON
                            val response =
                                if (ContactUsFaqResponseVO::class.java.isAssignableFrom(
                                        ApiResponse::class.java
                                    )
                                ) {
                                    // Reached only when ApiResponse is a ContactUsFaqResponseVO,
                                    // so the wrapper built from the raw body can be returned
                                    // through the cast.
                                    ApiResponse(
                                        requestId,
                                        requestType,
                                        transactionId,
                                        responseBody
                                    ) as ContactUsFaqResponseVO
                                } else {
                                    // The anonymous TypeToken carries the target type to Gson, and
                                    // the AutoValue factory is registered so Gson uses the
                                    // adapters that factory provides.
                                    val typeToken =
                                        object : TypeToken<ContactUsFaqResponseVO?>() {}
                                    GsonBuilder()
                                        .registerTypeAdapterFactory(
                                            AutoValueGsonFactory.create()
                                        ).create()
                                        .fromJson<ContactUsFaqResponseVO>(
                                            responseBody,
                                            typeToken.type
                                        )
                                }
                            // If the coroutine was already cancelled, the cancellable continuation
                            // drops this resume.
                            continuation.resume(response)
                        } catch (e: Exception) {
                            Log.e(
                                "ApiManagerExtension",
                                "requestSuspend() parsing error: $e"
                            )
                            continuation.resumeWithException(e)
                        }
                    }
                }, requestType, params, false
            )
            // Registered after sendRequest so the request id is known; if the caller is cancelled
            // while waiting, the in-flight request is cancelled in ApiManager.
            continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
        }
    }

    override suspend fun getApplicationConfiguration(
        appId: String?,
        appPkg: String?
    ): ApiResponse? {
        // Both ids are put into the map even when null, and the beta flag follows the same rule as
        // in the FAQ request.
        val params = HashMap<String, Any?>()
        params["appId"] = appId
        params["appPkg"] = appPkg
        if (DeviceInfoUtils.isBeta()) {
            params["isBeta"] = true
        }
        val requestType = RequestType.APP_CONFIGURATION
        // Same callback-to-suspend bridge as the FAQ request; only the request type, the
        // parameters and the result type differ.
        return suspendCancellableCoroutine { continuation ->
            val requestId = apiManager.sendRequest(
                object : VocEngine.VocEngineListener {
                    override fun onUploadProgress(requestId: Int, current: Long, total: Long) {}
                    override fun onDownloadProgress(requestId: Int, current: Long, total: Long) {}

                    override fun onException(
                        requestId: Int,
                        requestType: RequestType,
                        transactionId: Int,
                        errorCode: Int,
                        errorMessage: String?
                    ) {
                        Log.e(
                            "ApiManagerExtension",
                            "requestSuspend() errorCode: $errorCode errorMessage: $errorMessage"
                        )
                        continuation.resumeWithException(
                            ApiException(
                                requestId, requestType, transactionId, errorCode, errorMessage
                            )
                        )
                    }

                    override fun onResponse(
                        requestId: Int,
                        requestType: RequestType,
                        transactionId: Int,
                        result: List<*>?
                    ) {
                        val responseBody =
                            apiManager.getResponseBody(requestId)
                        try {
                            // Raw response wrapper is returned as is, any other type is parsed from JSON
                            val response =
                                if (ApiResponse::class.java.isAssignableFrom(
                                        ApiResponse::class.java
                                    )
                                ) {
                                    // The result type is ApiResponse itself, so the raw body is
                                    // returned wrapped together with the request id, request type
                                    // and transaction id.
                                    ApiResponse(
                                        requestId,
                                        requestType,
                                        transactionId,
                                        responseBody
                                    )
                                } else {
                                    val typeToken =
                                        object : TypeToken<ApiResponse?>() {}
                                    GsonBuilder()
                                        .registerTypeAdapterFactory(
                                            AutoValueGsonFactory.create()
                                        ).create()
                                        .fromJson<ApiResponse>(
                                            responseBody,
                                            typeToken.type
                                        )
                                }
                            continuation.resume(response)
                        } catch (e: Exception) {
                            Log.e(
                                "ApiManagerExtension",
                                "requestSuspend() parsing error: $e"
                            )
                            continuation.resumeWithException(e)
                        }
                    }
                }, requestType, params, false
            )
            // Cancelling the waiting coroutine cancels this request by id, as in the FAQ request.
            continuation.invokeOnCancellation { apiManager.cancelRequest(requestId) }
        }
    }
}
