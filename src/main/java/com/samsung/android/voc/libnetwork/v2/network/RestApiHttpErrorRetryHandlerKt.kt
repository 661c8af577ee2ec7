/*
 * Holds a lazily created shared logger for retry handling and a builder extension that adds one
 * RestApiHttpErrorRetryInterceptor per handler, in list order.
 */
package com.samsung.android.voc.libnetwork.v2.network

import com.samsung.android.voc.data.util.Logger

import okhttp3.OkHttpClient

internal val logger by lazy {
    Logger().apply {
        tag = "OkHttp"
        preLog = "RestApiHttpErrorRetryHandler"
    }
}

fun OkHttpClient.Builder.applyErrorRetryHandler(extraExceptions: List<RestApiHttpErrorRetryHandler>) {
    extraExceptions.forEach {
        addInterceptor(RestApiHttpErrorRetryInterceptor(it))
    }
}
