/*
 * Wraps each OkHttp call by building a start line, printing request headers and body as the level
 * allows, and recording method, URL, lowercased headers and body text in a RestApiRequestInfo that
 * every extra logger receives. It then proceeds down the chain, prints the status and headers, and
 * buffers the response body without consuming it before passing a RestApiResponseInfo to the extra
 * loggers. If proceeding or reading fails, an error-only RestApiResponseInfo is sent instead and
 * the exception is rethrown. Console output goes through printLog, and exceptions from extra
 * loggers are printed rather than propagated.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.logger

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

/**
 * An OkHttp interceptor which logs request and response information and passes both to the
 * optional [extraLoggers].
 */
class RestApiLoggingInterceptor(
    private val level: HttpLogLevel,
    private val extraLoggers: List<RestApiLogger>? = null,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBody = request.body
        val requestHeaders = hashMapOf<String, String>()

        val connection = chain.connection()
        // When no connection is available, as for an application interceptor, the protocol falls
        // back to the HTTP/1.1 name with "(null)" appended, so the log shows it was unknown.
        val protocol: String = connection?.protocol()?.toString() ?: (Protocol.HTTP_1_1.toString() + "(null)")

        // BODY implies HEADERS, so logHeaders is true for either level, and any other level leaves
        // both flags false.
        val logBody = level == HttpLogLevel.BODY
        val logHeaders = logBody || level == HttpLogLevel.HEADERS

        var requestStartMessage = (
                "--> " + request.method + ' ' +
                        request.url + ' ' +
                        protocol
                )

        // The byte count goes on the start line only when headers are not logged, because header
        // logging prints Content-Length separately; it shows -1 when the body cannot report its
        // length.
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)"
        }
        // Every level except NONE prints this summary line, even one that logs neither headers nor
        // body.
        if (level != HttpLogLevel.NONE) {
            printLog(requestStartMessage)
        }
        // Content-Type and Content-Length are taken from the body object here, which is why the
        // loop below skips those two header names.
        tryPrintHeaders(requestBody, logHeaders)

        val headers = request.headers
        var requestBodyLength = 0L
        var requestBodyString = ""
        var i = 0
        val count = headers.size
        while (i < count) {
            val headerName = headers.name(i)
            val headerValue = headers.value(i)
            // Lowercased names become map keys, so a repeated header keeps only its last value;
            // two Accept headers collapse into one entry.
            requestHeaders[headerName.lowercase(Locale.ROOT)] = headerValue
            // Skip the content-type and length headers since they are already handled above.
            if (logHeaders && !"Content-Type".equals(
                    headerName,
                    ignoreCase = true
                ) && !"Content-Length".equals(
                    headerName,
                    ignoreCase = true
                )
            ) {
                printLog("$headerName: $headerValue")
            }
            i++
        }

        // The body is read even at level NONE because the extra loggers get its text whatever is
        // printed; with no body, the string stays empty and the length stays 0.
        if (requestBody != null) {
            val pair = encodeRequestBody(request, requestBodyString, requestBody, requestBodyLength)
            requestBodyLength = pair.first
            requestBodyString = pair.second
        }
        tryPrintRequestBody(logHeaders, request, logBody, requestBodyString, requestBodyLength)

        // The clock starts after request logging and body reading, and tookMs is taken right after
        // proceed, so it excludes reading the response body.
        val requestStartMillis: Long = System.currentTimeMillis()
        val requestInfo = RestApiRequestInfo(
            request.method,
            request.url,
            requestHeaders,
            requestBodyString,
            protocol,
            requestStartMillis
        )

        // One try wraps the whole loop, so an exception from one logger is printed and the loggers
        // after it in the list are skipped.
        try {
            extraLoggers?.forEach {
                it.onRequest(requestInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        var response: Response
        val responseInfo: RestApiResponseInfo

        val responseInfoHeaders = hashMapOf<String, String>()
        try {
            response = chain.proceed(request)

            val tookMs = System.currentTimeMillis() - requestStartMillis

            val responseBody = response.body
            // A missing body and an unknown length (-1) both give an empty suffix, so the line
            // ends like " (12 ms )".
            val contentLength = responseBody?.contentLength() ?: 0L
            val bodySize = if (contentLength > 0L) "$contentLength-byte body" else ""

            if (logHeaders) {
                printLog(
                    (
                            "<-- " + response.code + ' ' + response.message + ' ' +
                                    response.request.url + " (" + tookMs + " ms " + bodySize + ")"
                            )
                )
            }

            val responseHeaders = response.headers
            i = 0
            val responseHeaderCount = responseHeaders.size
            while (i < responseHeaderCount) {
                val headerName = responseHeaders.name(i)
                val headerValue = responseHeaders.value(i)
                responseInfoHeaders[headerName.lowercase(Locale.ROOT)] = headerValue

                if (logHeaders) {
                    printLog("$headerName: $headerValue")
                }
                i++
            }

            var responseBodyLength = 0L
            var responseBodyString = ""

            // hasBody decides from the method and status code; a HEAD or 204 response skips
            // reading and logs a length of 0 with empty text.
            if (hasBody(response)) {
                val pair = try {
                    encodeResponseBody(response, responseBodyString, responseBody, contentLength, responseBodyLength)
                } catch (e: Exception) {
                    // The body is closed before rethrowing so that a failed read does not leave it
                    // open; the outer catch then reports the error to the extra loggers.
                    response.body?.close()
                    throw e
                }
                responseBodyLength = pair.first
                responseBodyString = pair.second
            }

            if (logHeaders) {
                printLog("<-- END HTTP $responseBodyLength-byte body")

                if (logBody)
                    printLog(responseBodyString)
            }

            // timeMs stores the absolute end time, start plus elapsed, and takeTimeMs subtracts
            // the request time to recover tookMs.
            responseInfo = RestApiResponseInfo(
                requestInfo,
                responseInfoHeaders,
                response.code,
                body = responseBodyString,
                bodySize = responseBodyLength,
                timeMs = requestStartMillis + tookMs
            )
        } catch (e: Exception) {
            // Failures from proceed, header handling or body reading all land here; the current
            // clock is used as the end time, so takeTimeMs yields the time until the failure.
            val errorInfo = RestApiResponseInfo(requestInfo, error = e, timeMs = System.currentTimeMillis())
            try {
                extraLoggers?.forEach {
                    it.onResponse(errorInfo)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            throw e
        }

        // This runs only when the try above completed, which is why responseInfo is definitely
        // assigned here.
        try {
            extraLoggers?.forEach {
                it.onResponse(responseInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return response
    }

    /**
     * Messages go to Log.d with the tagInfo prefix and preLog prefix of logger, and are dropped
     * entirely when Logger.ENABLED is false.
     */
    private fun printLog(message: String) {
        val restApiLogger = logger
        if (Logger.ENABLED) {
            Log.d(restApiLogger.tagInfo, restApiLogger.preLog + message)
        }
    }

    @Throws(IOException::class)
    private fun encodeRequestBody(
        request: Request,
        requestBodyString: String,
        requestBody: RequestBody?,
        requestBodyLength: Long
    ): Pair<Long, String> {
        // When the body is encoded, only the placeholder text is returned and the length keeps its
        // incoming value, which is 0 from intercept.
        var bodyString = requestBodyString
        var bodyLength = requestBodyLength

        if (bodyEncoded(request.headers)) {
            bodyString = "encoded body"
        } else {
            val buffer = Buffer()
            if (requestBody != null) {
                // writeTo copies the body into a local buffer, and the charset is UTF-8 when the
                // content type names none; the length is contentLength, which can be -1.
                requestBody.writeTo(buffer)
                val charset = requestBody.contentType()?.charset(UTF8) ?: UTF8
                bodyString = buffer.readString(charset)
                bodyLength = requestBody.contentLength()
            }
        }

        return Pair(bodyLength, bodyString)
    }

    @Throws(IOException::class)
    private fun encodeResponseBody(
        response: Response,
        responseBodyString: String,
        responseBody: ResponseBody?,
        contentLength: Long,
        responseBodyLength: Long
    ): Pair<Long, String> {
        var bodyLength = responseBodyLength
        var bodyString = responseBodyString

        // An encoded response body is not decoded, so its length stays at the incoming 0.
        if (bodyEncoded(response.headers)) {
            bodyString = "encoded body"
        } else if (responseBody != null) {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes makes the source buffer the whole response, and
            // reading a clone leaves those bytes in place for the caller.
            source.request(Long.MAX_VALUE) // Buffer the entire body.
            val buffer = source.buffer

            // Only a Content-Length of exactly 0 skips decoding; an unknown length of -1, as with
            // chunked bodies, is still decoded.
            if (contentLength != 0L) {
                val clonedBuffer = buffer.clone()
                val charset: Charset = responseBody.contentType()?.charset(UTF8) ?: UTF8
                bodyString = clonedBuffer.readString(charset)
            }

            // The length is the size actually buffered, not the header value, so chunked bodies
            // report their real size.
            bodyLength = buffer.size
        }

        return Pair(bodyLength, bodyString)
    }

    private fun tryPrintRequestBody(
        logHeaders: Boolean,
        request: Request,
        logBody: Boolean,
        requestBodyString: String,
        requestBodyLength: Long
    ) {
        // The end marker prints for HEADERS and BODY, while body text and size print only for
        // BODY, skipping empty text and non-positive lengths.
        if (logHeaders) {
            printLog("--> END ${request.method}")
            if (logBody) {
                if (requestBodyString.isNotEmpty()) {
                    printLog(requestBodyString)
                }
                if (requestBodyLength > 0) {
                    printLog("$requestBodyLength-byte body")
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun tryPrintHeaders(requestBody: RequestBody?, logHeaders: Boolean) {
        if (requestBody != null && logHeaders) {
            requestBody.contentType()?.let { printLog("Content-Type: $it") }
            printLog("Content-Length: ${requestBody.contentLength()}")
        }
    }

    companion object {

        private val UTF8: Charset = Charset.forName("UTF-8")

        private fun bodyEncoded(headers: Headers): Boolean {
            // Any Content-Encoding other than identity, such as gzip, marks the body as encoded so
            // it is not decoded as text; a missing header means plain.
            val contentEncoding = headers["Content-Encoding"]
            return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        }

        fun hasBody(response: Response): Boolean {
            // HEAD requests never yield a body regardless of the response headers.
            if (response.request.method == "HEAD") {
                return false
            }

            val responseCode = response.code
            // Codes below 100 or from 200 upward, except 204 and 304, count as having a body; 200
            // returns true, while 101 and 204 fall through to the header checks.
            if ((responseCode < HTTP_CONTINUE || responseCode >= 200) &&
                responseCode != HTTP_NO_CONTENT &&
                responseCode != HTTP_NOT_MODIFIED
            ) {
                return true
            }

            // For these response codes, rely on the Content-Length and Transfer-Encoding headers.
            return contentLength(response) != -1L ||
                    "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
        }

        private fun contentLength(response: Response): Long {
            return contentLength(response.headers)
        }

        private fun contentLength(headers: Headers): Long {
            return stringToLong(headers["Content-Length"])
        }

        /**
         * Attempts to convert a string to a long.
         *
         * @param text A string to be converted.
         *
         * @return Returns -1 if the string is null or not a number.
         */
        private fun stringToLong(text: String?): Long {
            if (text == null) return -1
            try {
                return text.toLong()
            } catch (e: NumberFormatException) {
                return -1
            }
        }

        private const val HTTP_CONTINUE = 100
        private const val HTTP_NO_CONTENT: Int = 204
        private const val HTTP_NOT_MODIFIED: Int = 304
    }
}
