@file:JvmName("RestApiHttpErrorRetryHandlerKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import okhttp3.OkHttpClient

internal val logger by lazy {
    Logger().apply {
        tag = "OkHttp"
        preLog = "RestApiHttpErrorRetryHandler"
    }
}

/**
 * Adds one interceptor per handler, in list order; an empty list adds none.
 */
internal fun OkHttpClient.Builder.applyErrorRetryHandler(extraExceptions: List<RestApiHttpErrorRetryHandler>) {
    extraExceptions.forEach { addInterceptor(RestApiHttpErrorRetryInterceptor(it)) }
}
