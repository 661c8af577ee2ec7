/*
 * Builds the shared OkHttp client that serves every request, set up from a RestApiConfiguration.
 * It adds an interceptor for headers, queries and authorization, then logging, cache setup, one
 * retry interceptor per error handler, and 60-second connect and read timeouts.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.content.Context
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.applyCacheConfig
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.tagAnnotation
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.RestApiLoggingInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

internal class RestApiCallFactory(
    private val context: Context,
    private val apiConfig: RestApiConfiguration
): Call.Factory {

    /**
     * Built lazily on the first newCall, so the configuration, including classAnnotations set by
     * build, must be complete before the first request.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().apply {

            // add annotation tag info
            tagAnnotation(apiConfig.classAnnotations)

            // add header
            addInterceptor(RequestInterceptor(apiConfig.getHeaders(), apiConfig.getQueries(), apiConfig.authorization))

            // add logging
            addInterceptor(RestApiLoggingInterceptor(apiConfig.logLevel, apiConfig.getLoggers()))

            // add cache
            applyCacheConfig(context, apiConfig.cache, apiConfig.classAnnotations)

            // add error retry handler
            applyErrorRetryHandler(apiConfig.getHttpErrorRetryHandlers())

            // connection timeout
            connectTimeout(60, TimeUnit.SECONDS)

            // read timeout
            readTimeout(60, TimeUnit.SECONDS)

            // Runs last, so the caller's builder hook can replace the timeouts above or add
            // interceptors after the ones already added.
            apiConfig.applyOkHttp(this)
        }.build()
    }

    override fun newCall(request: Request): Call {
        // The request is rebuilt into a new Request with the same fields before the shared client
        // runs it.
        return okHttpClient.newCall(request.newBuilder().build())
    }
}
