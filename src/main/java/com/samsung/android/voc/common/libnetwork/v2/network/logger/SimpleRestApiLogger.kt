/*
 * Writes one-line summaries of REST requests and responses to the Android info log, but only while
 * Logger.ENABLED is set. Each callback first runs the RestApiLogger default through super. It then
 * builds the message from the method, trimmed URL parts, protocol, status code, a cut-down body,
 * any error and the elapsed time.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.logger

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.libnetwork.extension.simpleHost
import com.samsung.android.voc.common.libnetwork.extension.simplePath
import com.samsung.android.voc.common.libnetwork.extension.simpleQuery
import kotlin.math.min

class SimpleRestApiLogger : RestApiLogger {
    /**
     * Built lazily, so no Logger is created until an enabled log line first reads its tag or
     * prefix.
     */
    private val logger by lazy { Logger().apply { tag = "SimpleOkHttp" } }

    override fun onRequest(request: RestApiRequestInfo) {
        super.onRequest(request)

        if (Logger.ENABLED) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "Request[" +
                    "method:${request.method}, " +
                    "host:${request.url.simpleHost(4)}, " +
                    "path:${request.url.simplePath()}, " +
                    "q:${request.url.simpleQuery(3, 3)}, " +
                    "p:${request.protocol}]"
            )
        }
    }

    override fun onResponse(response: RestApiResponseInfo) {
        super.onResponse(response)

        // Failed responses keep up to 50 body characters instead of 10, so error payloads stay
        // readable.
        val bodyLength = if (response.isSuccessful()) 10 else 50
        if (Logger.ENABLED) {
            Log.i(
                logger.tagInfo,
                logger.preLog + "Response[" +
                    "code:${response.code}, " +
                    "path:${response.request.url.simplePath(3)}, " +
                    "q:${response.request.url.simpleQuery(3, 3)}, " +
                    "body:${response.body?.simpleBody(bodyLength)}, " +
                    "${response.error?.run { "error:$this" } ?: ""} " +
                    "takes ${response.takeTimeMs()} ms" +
                    "]"
            )
        }
    }

    /**
     * Returns the first bodyLength characters, and min keeps substring in range: a 4-character
     * body with limit 10 comes back whole.
     */
    private fun String.simpleBody(bodyLength: Int): String {
        val endIndex = min(length, bodyLength)
        return substring(0, endIndex)
    }
}
