/*
 * Writes one Android info log line for each REST request and each response, using the simpleHost,
 * simplePath and simpleQuery helpers so only a compact summary of the URL is logged. Both
 * overrides first run the RestApiLogger defaults, then log only while Logger.ENABLED is set. The
 * Logger that supplies the tag and prefix is built lazily, so it is never created if logging stays
 * off.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.extension.simpleHost
import com.samsung.android.voc.gethelp.common.libnetwork.extension.simplePath
import com.samsung.android.voc.gethelp.common.libnetwork.extension.simpleQuery

class SimpleRestApiLogger : RestApiLogger {
    private val logger: Logger by lazy {
        Logger().apply { tag = "SimpleOkHttp" }
    }

    override fun onRequest(request: RestApiRequestInfo) {
        super.onRequest(request)
        if (Logger.ENABLED) {
            Log.i(
                logger.tagInfo,
                logger.preLog +
                    "Request[method:${request.method}, " +
                    "host:${request.url.simpleHost(4)}, " +
                    "path:${request.url.simplePath()}, " +
                    "q:${request.url.simpleQuery(3, 3)}, " +
                    "p:${request.protocol}]"
            )
        }
    }

    override fun onResponse(response: RestApiResponseInfo) {
        super.onResponse(response)
        // Successful responses only show a short prefix of the body
        val bodyLength = if (response.isSuccessful()) 10 else 50
        if (Logger.ENABLED) {
            // A null body prints as "null" because the let yields null inside the template, while
            // a missing error leaves only an empty slot because of the elvis to "".
            Log.i(
                logger.tagInfo,
                logger.preLog +
                    "Response[code:${response.code}, " +
                    "path:${response.request.url.simplePath(3)}, " +
                    "q:${response.request.url.simpleQuery(3, 3)}, " +
                    "body:${response.body?.let { simpleBody(it, bodyLength) }}, " +
                    "${response.error?.let { "error:$it" } ?: ""} " +
                    "takes ${response.takeTimeMs()} ms]"
            )
        }
    }

    /**
     * Returns at most bodyLength leading characters; coerceAtMost keeps the end index in range, so
     * a 6-character body with a limit of 10 comes back whole instead of throwing.
     */
    private fun simpleBody(body: String, bodyLength: Int): String {
        return body.substring(0, body.length.coerceAtMost(bodyLength))
    }
}
