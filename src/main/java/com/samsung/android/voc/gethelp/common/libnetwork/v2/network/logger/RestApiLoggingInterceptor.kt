/*
 * Logs each HTTP exchange in an OkHttp chain to the Android log at a chosen verbosity, and passes
 * structured records to optional extra loggers. intercept writes the request line, headers and
 * body, builds a RestApiRequestInfo, notifies the listeners and proceeds down the chain. Once the
 * reply arrives it buffers the response body, logs status, headers and body, and sends a
 * RestApiResponseInfo that embeds the same request info. If anything fails, a record carrying the
 * exception goes out instead and the exception is rethrown. Every Log.d call is also gated on
 * Logger.ENABLED.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger

import android.util.Log

import com.samsung.android.voc.gethelp.common.libnetwork.Logger

import java.io.IOException
import java.nio.charset.Charset
import java.util.Locale

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

/**
 * An OkHttp interceptor which logs request and response information.
 */
class RestApiLoggingInterceptor(
        private val level: HttpLogLevel,
        private val extraLoggers: List<RestApiLogger>?
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val request: Request = chain.request()

        val requestBody: RequestBody? = request.body
        val headerLog = HashMap<String, String>()
        val hasRequestBody = requestBody != null

        val connection = chain.connection()
        // When the chain has no connection (chain.connection() is null, as for application
        // interceptors), the protocol is reported as HTTP/1.1 with a "(null)" suffix, e.g.
        // "http/1.1(null)".
        val protocol = connection?.protocol()?.toString() ?: (Protocol.HTTP_1_1.toString() + "(null)")

        val logBody = level == HttpLogLevel.BODY
        val logHeaders = logBody || level == HttpLogLevel.HEADERS

        // Request Log 1
        var requestStartMessage = "--> ${request.method} ${request.url} $protocol"

        // Only at BASIC with a body does the request line carry a size, because the higher levels
        // print Content-Length separately; a 42-byte POST ends in "(42-byte body)".
        // contentLength() can be -1 when unknown.
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (${requestBody!!.contentLength()}-byte body)"
        }
        // The request line is logged at every level except NONE, whereas the response line needs
        // HEADERS or BODY.
        if (Logger.ENABLED && level != HttpLogLevel.NONE)
            Log.d(logger.tagInfo, logger.preLog + requestStartMessage)

        // Request Log 2
        tryPrintHeaders(requestBody, logHeaders)

        // Request Log 3
        request.headers.apply {
            for(r in 0 until size) {
                val key = name(r)
                val value = value(r)
                // Every request header enters headerLog at any level, keyed in lower case; a
                // repeated header name keeps only its last value.
                headerLog[key.lowercase()] = value
                if (logHeaders && !"Content-Type".equals(key, ignoreCase = true) && !"Content-Length".equals(key, ignoreCase = true)) {
                    if (Logger.ENABLED)
                        Log.d(logger.tagInfo, logger.preLog + "$key: $value")
                }
            }
        }

        // Request Log 4
        var requestBodyString = ""
        var requestBodyLength = 0L

        // The body is decoded whenever one exists, even at NONE or BASIC, because the extra
        // loggers receive it in RestApiRequestInfo.
        if (hasRequestBody) {
            encodeRequestBody(request, requestBodyString, requestBody, requestBodyLength).apply {
                requestBodyLength = first
                requestBodyString = second
            }
        }

        // Request Log 5
        tryPrintRequestBody(logHeaders, request, logBody, requestBodyString, requestBodyLength)

        // Taken after all request logging, so responseMillis measures only chain.proceed.
        val requestStartTime = System.currentTimeMillis()
        val requestInfo = RestApiRequestInfo(
            method = request.method,
            url = request.url,
            headers = headerLog,
            body = requestBodyString,
            protocol = protocol,
            timeMs = requestStartTime
        )
        // Listener failures are printed and swallowed so that a faulty extra logger cannot abort
        // the request.
        try {
            extraLoggers?.forEach { it.onRequest(requestInfo) }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Response ---------------------------------------------------------
        var response: Response

        // The try spans proceed and all response handling, so a network IOException and a failure
        // while reading the body both reach the catch below, which reports and rethrows them.
        try {
            response = chain.proceed(request)

            // When the OkHttp library successfully receives a response from the server

            // Response Log 1
            val responseTime = System.currentTimeMillis()
            var responseMillis = responseTime - requestStartTime

            // The response body holds a stream which can be consumed only once
            var responseBody = response.body
            // contentLength() is -1 when the length is unknown; that value and 0 both leave the
            // details empty, while 512 gives "512-byte body".
            var responseBodyLength = responseBody?.contentLength() ?: 0L
            var responseBodyDetails = if (responseBodyLength <= 0) "" else "$responseBodyLength-byte body"


            if (logHeaders)
                if (Logger.ENABLED)
                    Log.d(logger.tagInfo, "${logger.preLog}<-- ${response.code} ${response.message} ${response.request.url} (${responseMillis} ms $responseBodyDetails)")

            // This is a http response header from server
            val responseHeaders: MutableMap<String, String> = HashMap()
            response.headers.apply {
                for (i in 0 until size) {
                    val k = name(i)
                    val v = value(i)

                    responseHeaders[k.lowercase(Locale.ROOT)] = v
                    if (logHeaders) {
                        if (Logger.ENABLED)
                            Log.d(logger.tagInfo, "${logger.preLog}$k: $v")
                    }
                }
            }

            // Response Log 2
            var responseBodySize = 0L
            var responseBodyForErrorHandling = ""
            // hasBody gates reading, so HEAD replies, and 1xx, 204 or 304 replies without length
            // headers, are never buffered; otherwise the body is read at every level, including
            // NONE.
            if(hasBody(response)) {
                val pair = try {
                    encodeResponseBody(response, responseBodyForErrorHandling, responseBody, responseBodyLength, 0L)
                } catch (e: Exception) {
                    // Closing releases the response before the exception propagates to the outer
                    // catch, which then reports it to the extra loggers.
                    response.close()
                    throw e
                }
                pair.apply {
                    responseBodySize = first
                    responseBodyForErrorHandling = second
                }
            }

            // Response Log 3
            if (logHeaders) {
                if (Logger.ENABLED)
                    // responseBodySize is the byte count actually buffered, which can differ from
                    // the header-based length in the status line; it stays 0 for encoded bodies.
                    Log.d(logger.tagInfo, "${logger.preLog}<-- END HTTP $responseBodySize-byte body")

                if (logBody) {
                    // Response Log 4
                           if (Logger.ENABLED)
                              Log.d(logger.tagInfo, "${logger.preLog}$responseBodyForErrorHandling")
                }
            }

            val responseInfo = RestApiResponseInfo(
                request = requestInfo,
                headers = responseHeaders,
                code = response.code,
                body = responseBodyForErrorHandling,
                bodySize = responseBodySize,
                timeMs = responseTime
            )

            try {
                extraLoggers?.forEach { it.onResponse(responseInfo) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The caller can still read the whole body, because encodeResponseBody consumed only a
            // clone of the buffered data.
            return response
        } catch (e: java.lang.Exception) {
            // Reports the failure to the extra loggers and rethrows it
            val errorResponseInfo = RestApiResponseInfo(
                request = requestInfo,
                error = e,
                timeMs = System.currentTimeMillis()
            )

            try {
                extraLoggers?.forEach { it.onResponse(errorResponseInfo) }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            throw e
        }
    }

    /**
     * At HEADERS or BODY with a request body, prints the body's Content-Type if it declares one,
     * and its Content-Length, which may be -1.
     */
    private fun tryPrintHeaders(requestBody: RequestBody?, logHeaders: Boolean) {
        if (requestBody != null && logHeaders) {
            val reqContentType = requestBody.contentType()
            if (reqContentType != null) {
                if (Logger.ENABLED)
                    Log.d(logger.tagInfo, "${logger.preLog}Content-Type: $reqContentType")
            }
            if (Logger.ENABLED)
                Log.d(logger.tagInfo, "${logger.preLog}Content-Length: ${requestBody.contentLength()}")
        }
    }

    /**
     * Prints the end marker at HEADERS or BODY; at BODY it also prints the body text when
     * non-empty and the length when positive, so an unknown -1 is left out.
     */
    private fun tryPrintRequestBody(logHeaders: Boolean, request: Request, logBody: Boolean, requestBodyString: String, requestBodyLength: Long) {
        if (logHeaders) {
            if (Logger.ENABLED)
                Log.d(logger.tagInfo, "${logger.preLog}--> END ${request.method}")
            if (logBody) {
                if (requestBodyString.isNotEmpty())
                    if (Logger.ENABLED)
                        Log.d(logger.tagInfo, "${logger.preLog}$requestBodyString")
                if (requestBodyLength > 0)
                    if (Logger.ENABLED)
                        Log.d(logger.tagInfo, "${logger.preLog}$requestBodyLength-byte body")
            }
        }
    }

    /**
     * Returns (buffered byte count, decoded text), starting from the passed values; a non-identity
     * Content-Encoding such as gzip yields the passed length with "encoded body", e.g. (0,
     * "encoded body") from intercept.
     */
    private fun encodeResponseBody(response: Response, responseBodyString: String, responseBody: ResponseBody?, contentLength: Long, responseBodyLength: Long): Pair<Long, String> {
        var newResponseBodyLength = responseBodyLength
        var newResponseBodyString = responseBodyString

        if(bodyEncoded(response.headers))
            newResponseBodyString = "encoded body"
        else if (responseBody != null) {
            val source = responseBody.source()
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            // Reads from a copy so the buffered body stays readable downstream
            if (contentLength != 0L) {
                val clone = buffer.clone()
                var charset = UTF8
                val contentType = responseBody.contentType()
                if (contentType != null)
                    charset = contentType.charset(UTF8) ?: UTF8
                newResponseBodyString = clone.readString(charset)
            }
            newResponseBodyLength = buffer.size
        }
        return Pair(newResponseBodyLength, newResponseBodyString)
    }

    /**
     * Returns (length, text) for the request body; the length comes from contentLength(), so it
     * can be -1, and an encoded body keeps the passed length.
     */
    private fun encodeRequestBody(request: Request, requestBodyString: String, requestBody: RequestBody?, requestBodyLength: Long): Pair<Long, String> {
        var newRequestBodyString = requestBodyString
        var newRequestBodyLength = requestBodyLength

        // Copies the request body to a buffer and reads it with the body's charset
        if (bodyEncoded(request.headers)) {
            newRequestBodyString = "encoded body"
        } else {
            val buffer = Buffer()
            if (requestBody != null) {
                requestBody.writeTo(buffer)
                var charset = UTF8
                val contentType = requestBody.contentType()

                if (contentType != null) {
                    charset = contentType.charset(UTF8) ?: UTF8
                }
                newRequestBodyString = buffer.readString(charset)
                newRequestBodyLength = requestBody.contentLength()
            }
        }

        return Pair(newRequestBodyLength, newRequestBodyString)
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        /**
         * True only when Content-Encoding is present and not "identity" in any case: "gzip" gives
         * true, while "IDENTITY" or a missing header gives false.
         */
        private fun bodyEncoded(headers: Headers): Boolean = headers["Content-Encoding"].let { it != null && !it.equals("identity", true) }

        /** Returns true if the response must have a (possibly 0-length) body. */
        fun hasBody(response: Response): Boolean { // HEAD requests never yield a body regardless of the response headers.
            if (response.request.method == "HEAD") {
                return false
            }
            val responseCode = response.code
            // Any status outside 1xx other than 204 and 304 has a body, so 200 and 404 return
            // true; 101, 204 and 304 fall through to the header check, where a 204 with
            // Content-Length: 0 still counts as having a body.
            if ((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) {
                return true
            }
            // If the Content-Length or Transfer-Encoding headers disagree with the
            // response code, the headers are honored.
            return contentLength(response) != -1L || "chunked".equals(response.header("Transfer-Encoding"), ignoreCase = true)
        }


        /** Returns the Content-Length as reported by the response headers. */
        private fun contentLength(response: Response): Long {
            return contentLength(response.headers)
        }

        /** Returns the Content-Length as reported by the response headers. */
        private fun contentLength(headers: Headers): Long {
            return stringToLong(headers["Content-Length"])
        }

        /**
         * Missing or non-numeric values map to -1, the value that stands for an unknown length:
         * null or "abc" give -1, while "12" gives 12.
         */
        private fun stringToLong(s: String?): Long {
            return if (s == null) -1 else try {
                s.toLong()
            } catch (e: NumberFormatException) {
                -1
            }
        }
    }
}
