/*
 * Writes a one-line summary of each request and response to its own "SimpleOkHttp" logger. It
 * passes character limits to the url extension helpers and cuts response bodies short. Response
 * lines add the status code, any error, and the duration from takeTimeMs. Requests and responses
 * are logged independently, so matching them relies on their path and query.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.extension.simpleHost
import com.samsung.android.voc.libnetwork.extension.simplePath
import com.samsung.android.voc.libnetwork.extension.simpleQuery
import kotlin.math.min

class SimpleRestApiLogger : RestApiLogger {

    private val logger: Logger by lazy {
        Logger().also {
            it.tag = "SimpleOkHttp"
        }
    }

    override fun onRequest(request: RestApiRequestInfo) {
        super.onRequest(request)
        val hostCharSize = 4
        val pathCharSize = 3
        val qValuesCharSize = 3
        val requestLog = buildString {
            append("Request[")
            append("method:").append(request.method)
            append(", ")
            append("host:").append(request.url.simpleHost(hostCharSize))
            append(", ")
            append("path:").append(request.url.simplePath())
            append(", ")
            append("q:").append(request.url.simpleQuery(pathCharSize, qValuesCharSize))
            append(", ")
            append("p:").append(request.protocol)
            append("]")
        }
        logger.i(requestLog)
    }

    override fun onResponse(response: RestApiResponseInfo) {
        super.onResponse(response)
        // When isSuccessful() is true, at most 10 body characters are kept, and otherwise 50. For
        // example, a 200-character error body is cut to 50.
        val bodyCharSize = if (response.isSuccessful()) 10  else 50
        val pathCharSize = 3
        val qKeyCharSize = 3
        val responseLog = buildString {
            append("Response[")
            append("code:").append(response.code)
            append(", ")
            append("path:").append(response.request.url.simplePath(pathCharSize))
            append(", ")
            append("q:").append(response.request.url.simpleQuery(qKeyCharSize, qKeyCharSize))
            append(", ")
            // A null body is appended as the text "null".
            append("body:").append(response.body?.simpleBody(bodyCharSize))
            append(", ")
            // With no error, this appends nothing, leaving the ", " separator followed by the
            // space.
            append(response.error?.let { "error:$it" } ?: "")
            append(' ')
            append("takes ").append("${response.takeTimeMs()} ms")
            append("]")
        }

        logger.i(responseLog)
    }

    private fun String.simpleBody(bodyLength: Int): String {
        // min keeps the end index in range, so a body shorter than the limit is returned whole.
        return substring(0, min(length, bodyLength))
    }

}
