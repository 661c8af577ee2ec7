/*
 * Intercepts each call and copies the response body into a string without consuming it. For status
 * codes outside 0..399 it hands the code and body to the handler's onError, then lets
 * createResponse supply the response to return. The body is read for every response, successful
 * ones included. Any exception from the handler is printed, and the response from the first
 * proceed is returned.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.util.Log

import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.v2.network.logger.RestApiLoggingInterceptor

import java.nio.charset.Charset

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Interceptor that implements handling HTTP Error codes for REST-API,
 * to call back functions that allow for additional exception handling before returning the error to the caller.
 *
 * @property extraException Class implementing response processing
 */
class RestApiHttpErrorRetryInterceptor(
    private val extraException: RestApiHttpErrorRetryHandler
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        var response: Response = chain.proceed(request)
        val responseBody = response.body
        // Defaults to 0 when there is no body; OkHttp reports -1 for an unknown length, and such a
        // body is still read below.
        val contentLength: Long = responseBody?.contentLength() ?: 0L
        val hasBody: Boolean = RestApiLoggingInterceptor.hasBody(response)
        var errorBody = ""

        if (hasBody) when {
            bodyEncoded(response.headers) -> {
                errorBody = "encoded body"
            }
            else -> responseBody?.apply {
                val source = this.source()
                source.request(Long.MAX_VALUE) // Buffer the entire body.
                val buffer = source.buffer
                if (contentLength != 0L) {
                    // Reading a clone leaves the buffered bytes in place for whoever consumes the
                    // body later.
                    val body = buffer.clone()
                    val contentType = this.contentType()
                    val charset = contentType?.charset(UTF8) ?: UTF8
                    errorBody = body.readString(charset)
                }
            }
        }
        
        // For example, 304 passes through untouched, while 404 or 500 goes to the handler.
        when (response.code) {
            in 0..399 -> response // no error or no worry
            else -> {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "intercept. error. code:${response.code}")
                }
                // If onError throws, createResponse is skipped and the original response is kept.
                try {
                    extraException.onError(response.code, errorBody)
                    response = extraException.createResponse(chain, request, response)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        return response
    }

    companion object {
        private val UTF8 = Charset.forName("UTF-8")
        private fun bodyEncoded(headers: Headers): Boolean {
            val contentEncoding = headers["Content-Encoding"]
            // True for values such as gzip; a missing header, or identity in any letter case,
            // means the body is not encoded.
            return contentEncoding != null && !contentEncoding.equals("identity", true)
        }
    }
}
