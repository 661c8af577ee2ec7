/*
 * Collects the settings of one REST API client in a subclass, such as base URL, headers, queries,
 * loggers, cache, log level, retry handlers and an OkHttp builder block. build stores the target
 * class's annotations and then passes this same object to the subclass's applyConfig.
 * classAnnotations therefore stays null until build runs.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.content.Context

import com.samsung.android.voc.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLogger
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

abstract class RestApiConfiguration {
    var baseUrl: HttpUrl? = null
    val headers = arrayListOf<RequestHeaders>()
    val queries = arrayListOf<RequestQueries>()
    val loggers = arrayListOf<RestApiLogger>()
    var cache: Cache? = null
    var logLevel = HttpLogLevel.NONE
    val httpErrorRetryHandlers = arrayListOf<RestApiHttpErrorRetryHandler>()
    /**
     * Lateinit: reading it before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var okHttp: (OkHttpClient.Builder).() -> Unit
    var authorization: Authorization? = null
    var mockServer: MockServer? = null
    var classAnnotations: Array<out Annotation>? = null
        private set

    fun addHttpErrorRetryHandler(errorRetryHandler: RestApiHttpErrorRetryHandler) {
        httpErrorRetryHandlers.add(errorRetryHandler)
    }

    fun addHeader(header: RequestHeaders) {
        headers.add(header)
    }

    fun addLogger(logger: RestApiLogger) {
        loggers.add(logger)
    }

    fun <T> build(context: Context, _class: Class<T>) {
        // Set first so that applyConfig can already read classAnnotations.
        this.classAnnotations = _class.annotations
        applyConfig(context, _class, this)
    }

    abstract fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration)
}
