/*
 * Checks each response and, when the status is 400 or above, passes the code and body text to a
 * RestApiHttpErrorRetryHandler. It then returns the response that the handler builds. The body
 * text comes from a copy of the buffered body, so the original body can still be read later in the
 * chain.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.logger.RestApiLoggingInterceptor
import java.nio.charset.Charset
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

private val logger by lazy {
    Logger().apply {
        tag = "OkHttp"
        preLog = "RestApiHttpErrorRetryHandler"
    }
}

internal class RestApiHttpErrorRetryInterceptor(
    private val extraException: RestApiHttpErrorRetryHandler
): Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response{
        var request = chain.request()
        var response = chain.proceed(request)

        val responseBody: ResponseBody? = response.body

        val contentLength = responseBody?.contentLength() ?: 0L
        // This becomes the text given to onError. It is empty when there is no body, the literal
        // "encoded body" when Content-Encoding is not identity, and otherwise the decoded body
        // text.
        val bodySize = if (!RestApiLoggingInterceptor.hasBody(response)) {
            ""
        } else if (bodyEncoded(response.headers)) {
            "encoded body"
        } else if (responseBody == null) {
            ""
        } else {
            val source = responseBody.source()
            // Requesting Long.MAX_VALUE bytes buffers the whole body. Reading a clone of that
            // buffer leaves the body itself unread for the caller.
            source.request(Long.MAX_VALUE)
            val buffer = source.buffer

            // contentLength is -1 when the length is unknown, so a chunked body is still read.
            // Only a declared length of 0 gives an empty string here.
            if (contentLength != 0L) {
                val copy = buffer.clone()
                val contextType = responseBody.contentType()
                // Falls back to UTF-8 when the content type or its charset is missing.
                val charset: Charset = contextType?.charset(UTF8) ?: UTF8
                copy.readString(charset)
            } else {
                ""
            }
        }

        if (response.code >= 400) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "intercept. error. code:${response.code}")
            }
            // If either callback throws, the stack trace is printed and the original response is
            // returned. An exception from onError also skips createResponse.
            try {
                extraException.onError(response.code, bodySize.toString())
                response = extraException.createResponse(chain, request, response)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return response
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")

        private fun bodyEncoded(headers: Headers): Boolean {
            val contentEncoding = headers.get("Content-Encoding")
            // An encoding of "identity", in any letter case, counts as not encoded; any other
            // value, such as gzip, counts as encoded.
            return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
        }
    }
}
