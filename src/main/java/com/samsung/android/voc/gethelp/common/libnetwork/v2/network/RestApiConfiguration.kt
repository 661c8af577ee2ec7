/*
 * Holds the settings that one REST service is built with. Calling build stores the service class's
 * annotations and then hands this object to the subclass's applyConfig, so the subclass can fill
 * in headers, authorization, loggers, log level and retry handlers. RestApiCallFactory reads these
 * values when it creates its client.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.content.Context
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.HttpLogLevel
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.RestApiLogger
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.OkHttpClient

abstract class RestApiConfiguration {

    var baseUrl: HttpUrl? = null
        set(value) {
            field = value
        }
    /**
     * Optional hook run on the OkHttp builder. While it is null, applyOkHttp does nothing.
     */
    private var okHttp: ((OkHttpClient.Builder)->Unit)? = null
    fun applyOkHttp(builder: OkHttpClient.Builder) {
        this.okHttp?.invoke(builder)
    }

    private val headers = ArrayList<RequestHeaders>()
    fun addHeader(header: RequestHeaders) {
        headers.add(header)
    }
    /**
     * Returns the backing list itself, so callers can change it directly. The other list getters
     * work the same way.
     */
    fun getHeaders() = headers

    var authorization: Authorization? = null

    private val queries = ArrayList<RequestQueries>()
    fun getQueries() = queries

    private val loggers = ArrayList<RestApiLogger>()
    fun addLogger(logger: RestApiLogger) {
        loggers.add(logger)
    }
    fun getLoggers() = loggers

    var logLevel = HttpLogLevel.NONE

    var cache: Cache? = null
        private set

    private val httpErrorRetryHandlers = ArrayList<RestApiHttpErrorRetryHandler>()
    fun getHttpErrorRetryHandlers() = httpErrorRetryHandlers

    /**
     * Null until build runs, then taken from the class passed to build.
     */
    var classAnnotations: Array<Annotation>? = null
        private set

    abstract fun <T> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration)

    fun <C> build(context: Context, _class: Class<C>) {
        // Annotations are stored before applyConfig runs, so the subclass already sees them on the
        // config it receives.
        this.classAnnotations = _class.annotations

        applyConfig(context, _class, this)
    }
}
