/*
 * Produces canned JSON responses. Each create call wraps the fixed string in an application/json
 * body and attaches it to an HTTP/1.1 raw response for the given request. It returns the result as
 * a Retrofit success or error, depending on the status code.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.mock

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import retrofit2.Response

class StringBaseResponseFactory(
        private val responseJson: String,
        private val code: Int = 200,
        private val message: String = "OK",
        private val headers: Map<String, String> = mapOf()
) : ResponseFactory {

    override fun create(request: Request): Response<Any> {
        val body = ResponseBody.create("application/json".toMediaTypeOrNull(), responseJson)
        val rawResponse = okhttp3.Response.Builder().apply {
            body(body)
            code(code)
            message(message)
            protocol(Protocol.HTTP_1_1)
            request(request)
            headers(headers.toHeaders())
        }.build()

        // Codes 200 to 299 give success, while 404, for example, yields an error response carrying
        // the same body.
        return if (isSuccessfulResponse(code)) Response.success(body, rawResponse)
        else Response.error(body, rawResponse)
    }
}
