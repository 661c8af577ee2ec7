/*
 * An OkHttp call factory whose client is assembled once, on the first newCall, from a
 * RestApiConfiguration. The configuration, including build and okHttp, must therefore be set up
 * before the first call, and later changes never reach the client. Interceptors are added in
 * order, request filling first and then logging, so the logging interceptor receives the request
 * after headers and queries are filled in.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.api.applyCacheConfig
import com.samsung.android.voc.common.libnetwork.v2.network.api.annotation.tagAnnotation
import com.samsung.android.voc.common.libnetwork.v2.network.logger.RestApiLoggingInterceptor
import com.samsung.android.voc.common.libnetwork.v2.network.mock.setupMockServer
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class RestApiCallFactory(
    private val context: Context,
    private val apiConfig: RestApiConfiguration
) : okhttp3.Call.Factory {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().apply {
            // Api Service Tag
            tagAnnotation(classAnnotations = apiConfig.getClassAnnotations())
            // Request Http
            addInterceptor(
                RequestInterceptor(apiConfig.headers, apiConfig.queries, apiConfig.authorization)
            )
            // Http Logging
            addInterceptor(
                RestApiLoggingInterceptor(
                    logLevel = apiConfig.logLevel,
                    loggers = apiConfig.loggers
                )
            )
            // Mock setup
            apiConfig.mockServer?.let { mockServer ->
                setupMockServer(this, mockServer)
            }
            // Cache
            applyCacheConfig(
                context = context,
                cache = apiConfig.getCache(),
                classAnnotations = apiConfig.getClassAnnotations()
            )
            // Retry handler
            applyErrorRetryHandler(apiConfig.httpErrorRetryHandlers)
            // Timeout
            connectTimeout(60, TimeUnit.SECONDS)
            // The okHttp callback runs after this and can override these 60-second timeouts or
            // anything set above. If it was never assigned, building the client throws.
            readTimeout(60, TimeUnit.SECONDS)
            // Custom callback
            apiConfig.okHttp(this)
        }.build()
    }

    override fun newCall(request: Request): Call {
        // Each request is passed on as a rebuilt copy.
        return okHttpClient.newCall(request.newBuilder().build())
    }
}
