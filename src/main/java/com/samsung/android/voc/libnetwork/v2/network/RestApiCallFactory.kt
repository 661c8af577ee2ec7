/*
 * Call.Factory for Retrofit that sends every request through an OkHttpClient built from
 * RestApiConfiguration. The client adds header, query and authorization defaults, logging, cache,
 * retry and optional mock-server setup, then gives the configuration a final hook on the builder.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.api.applyCacheConfig
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.tagAnnotation
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor
import com.samsung.android.voc.libnetwork.v2.network.mock.setupMockServer
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

public class RestApiCallFactory constructor(
    private val context: Context,
    private val apiConfig: RestApiConfiguration
) : Call.Factory {
    /**
     * Built lazily, so the client is only assembled on the first newCall.
     */
    private val okHttpClient by lazy {
        OkHttpClient.Builder().apply {
            tagAnnotation(apiConfig.classAnnotations as Array<Annotation>?)
            // Application interceptors run in the order they were added, so the logging
            // interceptor sees the headers and queries that RequestInterceptor added.
            addInterceptor(
                RequestInterceptor(
                    headers = apiConfig.headers,
                    queries = apiConfig.queries,
                    authorization = apiConfig.authorization
                )
            )
            addInterceptor(
                RestApiLoggingInterceptor(
                    level = apiConfig.logLevel,
                    extraLoggers = apiConfig.loggers
                )
            )
            applyCacheConfig(context, apiConfig.cache, apiConfig.classAnnotations)
            applyErrorRetryHandler(apiConfig.httpErrorRetryHandlers)
            apiConfig.mockServer?.let { mockServerConfig -> setupMockServer(mockServerConfig) }
            // Both timeouts are set before apiConfig.okHttp runs, so that hook can override them.
            connectTimeout(60L, TimeUnit.SECONDS)
            readTimeout(60L, TimeUnit.SECONDS)
            apiConfig.okHttp(this)
        }.build()
    }

    override fun newCall(request: Request): Call {
        // The client is given a freshly built copy of the incoming request.
        return okHttpClient.newCall(request.newBuilder().build())
    }
}
