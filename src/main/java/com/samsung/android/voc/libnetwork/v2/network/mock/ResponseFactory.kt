/*
 * Builds a Retrofit Response for a given OkHttp request.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import okhttp3.Request

import retrofit2.Response

abstract interface ResponseFactory {
    fun create(request: Request): Response<Any>
}
