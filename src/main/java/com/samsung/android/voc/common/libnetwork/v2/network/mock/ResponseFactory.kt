/*
 * Contract for building a Retrofit response from an intercepted OkHttp request.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.mock

import okhttp3.Request
import retrofit2.Response

interface ResponseFactory {
    fun create(request: Request): Response<Any>
}
