/*
 * Mock server contract: configures an OkHttp builder, starts with a Context, and registers
 * responses through MockRequester.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import android.content.Context

import okhttp3.OkHttpClient

interface MockServer {
    fun setupOkHttpConfig(okHttp: OkHttpClient.Builder)

    fun start(context: Context)

    interface MockRequester {
        fun thenReturn(response: ResponseFactory, delay: Long = 1000L, times: Int = 0)
    }
}
