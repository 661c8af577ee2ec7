/*
 * Checks each response and, for status 400 or above, passes the status and body text to the
 * handler, whose createResponse may swap in a different response. The body is buffered and read
 * from a copy, so later readers can still consume it. Bodies with a non-identity Content-Encoding
 * are not decoded and are reported as the text "encoded body".
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.libnetwork.v2.network.logger.RestApiLoggingInterceptor
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response

class RestApiHttpErrorRetryInterceptor(private val extraException: RestApiHttpErrorRetryHandler) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var response = chain.proceed(request)
        val responseBody = response.body
        // A missing body counts as 0; OkHttp reports an unknown length as -1, which is not 0, so
        // such a body is still read.
        val contentLength = responseBody?.contentLength() ?: 0L
        var responseBodyText = ""

        if (RestApiLoggingInterceptor.hasBody(response)) {
            if (bodyEncoded(response.headers)) {
                responseBodyText = "encoded body"
            } else if (responseBody != null) {
                val source = responseBody.source()
                // Pulls the whole body into the source's buffer before the copy below is taken.
                source.request(Long.MAX_VALUE)
                var buffer = source.buffer
                if (contentLength != 0L) {
                    // Read from a copy so the response body stays readable downstream
                    buffer = buffer.clone()
                    val type = responseBody.contentType()
                    val charset = type?.charset(UTF8) ?: UTF8
                    responseBodyText = buffer.readString(charset)
                }
            }
        }

        if (response.code >= 400) {
            if (Logger.ENABLED) {
                Log.d(retryLogger.tagInfo, retryLogger.preLog + "intercept. error. code:" + response.code)
            }
            try {
                extraException.onError(response.code, responseBodyText)
                // A null result keeps the original response.
                response = extraException.createResponse(chain, request, response) ?: response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private fun bodyEncoded(headers: Headers): Boolean {
            val contentEncoding = headers["Content-Encoding"]
            // For example, "gzip" counts as encoded, while a missing header or "IDENTITY" does
            // not.
            return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        }
    }
}
