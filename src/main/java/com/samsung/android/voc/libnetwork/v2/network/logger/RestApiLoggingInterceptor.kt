/*
 * Intercepts each OkHttp call to write request and response lines to the shared logger at the
 * chosen level, and to pass structured summaries to any extra loggers. The request body is copied
 * into a separate buffer before the call proceeds. The response body is buffered in full and read
 * from a clone, so the caller can still consume it. Extra loggers get onRequest before the call,
 * then onResponse with either the response data or the thrown exception. Their own exceptions are
 * printed rather than propagated.
 */
package com.samsung.android.voc.libnetwork.v2.network.logger

import java.net.HttpURLConnection
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okio.Buffer

/**
 * extraLoggers may be null or empty, in which case only the logger output controlled by level
 * happens.
 */
internal class RestApiLoggingInterceptor(
    private val level: HttpLogLevel,
    private val extraLoggers: List<RestApiLogger>?
) : Interceptor {

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        /**
         * True when Content-Encoding is present and not "identity", e.g. "gzip". Such bodies are
         * not decoded and are recorded only as "encoded body".
         */
        private fun bodyEncoded(headers: Headers): Boolean {
            val contentEncoding: String? = headers.get("Content-Encoding")
            return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        }

        /**
         * Returns true if the response must have a (possibly 0-length) body.
         */
        fun hasBody(response: Response): Boolean {
            // HEAD requests never yield a body regardless of the response headers.
            if (response.request.method == "HEAD") {
                return false
            }
            val responseCode = response.code
            // Any code outside 1xx except 204 and 304 has a body, so 200 or 404 return true. The
            // codes 1xx, 204 and 304 fall through to the header check below.
            if ((responseCode < 100 || responseCode >= 200)
                && responseCode != HttpURLConnection.HTTP_NO_CONTENT && responseCode != HttpURLConnection.HTTP_NOT_MODIFIED
            ) {
                return true
            }

            // If the Content-Length or Transfer-Encoding headers disagree with the
            // response code, the response is malformed. For best compatibility, we
            // honor the headers.
            return (contentLength(response) != -1L
                    || "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true))
        }

        private fun contentLength(response: Response): Long {
            return contentLength(response.headers)
        }

        private fun contentLength(headers: Headers): Long {
            return stringToLong(headers["Content-Length"])
        }

        /**
         * A missing or non-numeric Content-Length becomes -1, which hasBody treats as "no declared
         * length".
         */
        private fun stringToLong(text: String?): Long {
            if (text == null) return -1
            return try {
                text.toLong()
            } catch (e: NumberFormatException) {
                -1
            }
        }

    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val requestBody = request.body

        val requestHeadersMap = HashMap<String, String>()

        val connection = chain.connection()
        // When chain.connection() is null, the protocol string becomes "http/1.1(null)".
        val protocol = connection?.protocol()?.toString()
            ?: (Protocol.HTTP_1_1.toString() + "(null)")

        // BODY implies HEADERS. Any level other than BODY or HEADERS logs neither headers nor
        // bodies.
        val logBody = level == HttpLogLevel.BODY
        val logHeaders = logBody || level == HttpLogLevel.HEADERS

        // requestLog
        val requestLogBuilder = StringBuilder()
        requestLogBuilder.append("--> ").append(request.method).append(" ").append(request.url)
            .append(" ").append(protocol)
        // Without header logging, the size goes on the summary line. contentLength() can be -1
        // when the size is unknown.
        if (!logHeaders && requestBody != null) {
            requestLogBuilder.append(" (").append(requestBody.contentLength()).append("-byte body)")
        }
        // Only NONE suppresses the summary line.
        if (level != HttpLogLevel.NONE) {
            logger.i(requestLogBuilder.toString())
        }
        if (requestBody != null) {
            // Log the content type and length taken from the request body itself.
            if (logHeaders) {
                requestBody.contentType()?.let {
                    logger.d("Content-Type: $it")
                }
                logger.d("Content-Length: ${requestBody.contentLength()}")
            }
        }
        // requestLog headers map
        request.headers.forEach { header ->
            val key = header.first
            val value = header.second
            // Keys are lowercased, so a header name that repeats keeps only its last value in the
            // map given to extra loggers.
            requestHeadersMap[key.lowercase()] = value
            // Content-Type and Content-Length were already logged from the body itself, so they
            // are skipped here to avoid printing them twice.
            if (logHeaders && !key.equals("Content-Type", true) && !key.equals(
                    "Content-Length",
                    true
                )
            ) {
                logger.d("$key: $value")
            }
        }

        // requestLog body
        var requestBodyStringLog = ""
        var requestBodyByteSize = 0L
        // The body is captured whatever the level, because extra loggers receive it. The charset
        // defaults to UTF-8 when the content type names none.
        if (requestBody != null) {
            if (bodyEncoded(request.headers)) {
                requestBodyStringLog = "encoded body"
            } else {
                val buffer = Buffer()
                requestBody.writeTo(buffer)
                val contentType = requestBody.contentType()
                val charset = contentType?.charset(UTF8) ?: UTF8
                requestBodyStringLog = buffer.readString(charset)
                requestBodyByteSize = requestBody.contentLength()
            }
        }

        if (logHeaders) {
            logger.i("--> END " + request.method)
            if (logBody) {
                if (requestBodyStringLog.isNotEmpty()) {
                    logger.d(requestBodyStringLog)
                }
                if (requestBodyByteSize > 0) {
                    logger.d("$requestBodyByteSize-byte body")
                }
            }
        }

        // Holds wall-clock milliseconds. It serves both as the request timestamp and as the start
        // point for tookMs.
        val startNs = System.currentTimeMillis()

        val requestInfo = RestApiRequestInfo(
            method = request.method,
            url = request.url,
            headers = requestHeadersMap,
            body = requestBodyStringLog,
            protocol = protocol,
            timeMs = startNs
        )

        // Exceptions from extra loggers are printed and dropped, so the request continues. A
        // logger that throws stops the loop for the loggers after it.
        try {
            extraLoggers?.forEach {
                it.onRequest(requestInfo)
            }
        } catch (loggerError: Exception) {
            loggerError.printStackTrace()
        }

        var responseHeadersMap = HashMap<String, String>()

        try {

            // Any exception from here on, including network errors, reaches the outer catch, which
            // reports it to the extra loggers and rethrows it.
            val response = chain.proceed(request)

            val responseAt = System.currentTimeMillis()
            val tookMs = responseAt - startNs

            //responseLog
            val responseBody = response.body
            // A null body or an unknown length (-1) leaves bodySize empty on the summary line.
            val contentLength = responseBody?.contentLength() ?: 0
            val bodySize = if (contentLength > 0) "$contentLength-byte body" else ""

            if (logHeaders) {
                logger.i(
                    "<-- " + response.code + ' ' + response.message + ' ' + response.request.url + " (" + tookMs + " ms " + bodySize + ")"
                )
            }
            response.headers.forEach { header ->
                val key = header.first
                val value = header.second
                responseHeadersMap[key.lowercase()] = value
                if (logHeaders) {
                    logger.d("$key: $value")
                }
            }

            // responseLog body
            var responseBodyStringLog = ""
            var responseBodyByteSize = 0L

            if (hasBody(response)) {
                if (bodyEncoded(response.headers)) {
                    responseBodyStringLog = "encoded body"
                } else {
                    if (responseBody != null) {

                        val source = responseBody.source()
                        try {
                            // If buffering fails, the response is closed before rethrowing, and
                            // the outer catch then reports the error.
                            source.request(Long.MAX_VALUE) // Buffer the entire body.
                        } catch (e: Exception) {
                            response.close()
                            throw e
                        }
                        val buffer = source.buffer

                        // Reading a clone leaves the buffered bytes in place for the caller. A
                        // declared length of 0 skips the text, but -1 (e.g. chunked) still reads
                        // it.
                        if (contentLength != 0L) {
                            responseBodyStringLog =
                                buffer.clone().readString(responseBody.contentType()?.charset(UTF8) ?: UTF8)
                        }
                        // The size comes from the buffer, so it is correct even when
                        // Content-Length was absent.
                        responseBodyByteSize = buffer.size
                    }
                }
            }

            if (logHeaders) {
                logger.d("<-- END HTTP " + responseBodyByteSize + "-byte body")
                if (logBody) {
                    logger.d(responseBodyStringLog)
                }
            }

            // timeMs here is the response time. Subtracting requestInfo.timeMs from it gives the
            // same duration as tookMs.
            val responseInfo = RestApiResponseInfo(
                request = requestInfo,
                headers = responseHeadersMap,
                code = response.code,
                body = responseBodyStringLog,
                bodySize = responseBodyByteSize,
                error = null,
                timeMs = responseAt
            )

            try {
                extraLoggers?.forEach {
                    it.onResponse(responseInfo)
                }
            } catch (loggerError: Exception) {
                loggerError.printStackTrace()
            }

            return response

        } catch (e: Exception) {
            // Failure info carries no code, headers or body, only the exception and the time it
            // was caught.
            val responseInfo = RestApiResponseInfo(
                request = requestInfo,
                error = e,
                timeMs = System.currentTimeMillis()
            )
            try {
                extraLoggers?.forEach {
                    it.onResponse(responseInfo)
                }
            } catch (loggerError: Exception) {
                loggerError.printStackTrace()
            }
            // Rethrown so that the caller sees the original exception after the loggers are
            // notified.
            throw e
        }
    }
}
