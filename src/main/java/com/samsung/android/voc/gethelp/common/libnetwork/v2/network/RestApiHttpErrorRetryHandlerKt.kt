/*
 * Adds one RestApiHttpErrorRetryInterceptor per handler, in list order; an empty list adds none.
 */
@file:JvmName("RestApiHttpErrorRetryHandlerKt")

package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import okhttp3.OkHttpClient

internal fun OkHttpClient.Builder.applyErrorRetryHandler(extraExceptions: List<RestApiHttpErrorRetryHandler>) {
    extraExceptions.forEach { addInterceptor(RestApiHttpErrorRetryInterceptor(it)) }
}
