/*
 * Holds the settings that RestApiCallFactory reads to build its client. A subclass fills them in
 * within applyConfig, which build calls after recording the service class's annotations, so those
 * annotations are available while configuring.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.common.libnetwork.v2.network.logger.RestApiLogger
import com.samsung.android.voc.common.libnetwork.v2.network.mock.MockServer
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

abstract class RestApiConfiguration {

    var baseUrl: HttpUrl? = null

    /**
     * The order of this list is the order in which RequestInterceptor asks the providers.
     */
    val headers: ArrayList<RequestHeaders> = arrayListOf()
    var authorization: Authorization? = null
    val queries: ArrayList<RequestQueries> = arrayListOf()

    val loggers: ArrayList<RestApiLogger> = arrayListOf()
    var logLevel: HttpLogLevel = HttpLogLevel.NONE

    private val cache: Cache? = null
    fun getCache() = cache

    /**
     * One retry interceptor is added per handler, in this order.
     */
    val httpErrorRetryHandlers: ArrayList<RestApiHttpErrorRetryHandler> = arrayListOf()
    fun addHttpErrorRetryHandler(errorRetryHandler: RestApiHttpErrorRetryHandler) {
        httpErrorRetryHandlers.add(errorRetryHandler)
    }
    fun addHeader(header: RequestHeaders) {
        headers.add(header)
    }
    fun addLogger(logger: RestApiLogger) {
        loggers.add(logger)
    }

    private var classAnnotations: Array<Annotation>? = null
    fun getClassAnnotations() = classAnnotations

    var mockServer: MockServer? = null

    /**
     * This must be assigned before the client is built, or reading it throws.
     */
    lateinit var okHttp: OkHttpClient.Builder.() -> Unit

    /**
     * Calling build again with another class replaces the recorded annotations.
     */
    fun <T> build(context: Context, _class: Class<T>) {
        // Tags
        classAnnotations = _class.annotations

        applyConfig(context, _class, this)
    }

    abstract fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration)
}
