/*
 * Extension that hands an OkHttp builder to a MockServer for configuration, plus an HTTP 2xx
 * status check.
 */
@file:JvmName("MockServerKt")

package com.samsung.android.voc.libnetwork.v2.network.mock

import okhttp3.OkHttpClient

/**
 * Setups OkHttp.Builder for using MockServer
 */
fun OkHttpClient.Builder.setupMockServer(mockServer: MockServer) {
    mockServer.setupOkHttpConfig(this)
}

internal fun Int.isSuccessfulResponse():Boolean {
    return this in 200..299
}
