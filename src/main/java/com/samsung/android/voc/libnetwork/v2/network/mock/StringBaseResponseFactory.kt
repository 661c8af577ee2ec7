/*
 * Produces a canned Retrofit response from a fixed JSON string, status code, message and headers,
 * attaching the incoming request to it.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

class StringBaseResponseFactory(
    private val responseJson: String,
    private val code: Int = 200,
    private val message: String = "OK",
    private val headers: Map<String, String> = emptyMap(),
) : ResponseFactory {
    override fun create(request: Request): Response<Any> {
        // The body is typed application/json, and the same body object feeds both the raw OkHttp
        // response and the Retrofit wrapper.
        val body: ResponseBody = responseJson.toResponseBody("application/json".toMediaTypeOrNull())
        val response = okhttp3.Response.Builder()
            .body(body)
            .code(code)
            .message(message)
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .headers(headers.toHeaders())
            .build()
        // Codes 200 to 299 give a success response; any other code, such as 400, gives an error
        // response carrying the same body.
        return if (code.isSuccessfulResponse()) {
            Response.success(body, response)
        } else {
            Response.error(body, response)
        }
    }
}
