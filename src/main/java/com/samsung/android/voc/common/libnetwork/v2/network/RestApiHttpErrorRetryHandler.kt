/*
 * Defines hooks for handling HTTP errors and installs one RestApiHttpErrorRetryInterceptor per
 * handler on an OkHttp builder, in list order.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import com.samsung.android.voc.common.libnetwork.Logger
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

interface RestApiHttpErrorRetryHandler {

    fun onError(code: Int, errBody: String)
    fun createResponse(chain: Interceptor.Chain, request: Request, response: Response): Response?
}

/**
 * A shared logger for retry handling, created on first use.
 */
internal val retryLogger by lazy {
    Logger().apply {
        tag = "OkHttp"
        preLog = "RestApiHttpErrorRetryHandler"
    }
}
fun OkHttpClient.Builder.applyErrorRetryHandler(extraExceptions: List<RestApiHttpErrorRetryHandler>) {
    extraExceptions.forEach { handler ->
        addInterceptor(
            RestApiHttpErrorRetryInterceptor(handler)
        )
    }
}
