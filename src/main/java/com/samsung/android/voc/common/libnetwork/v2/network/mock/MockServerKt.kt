/*
 * Lets an OkHttp builder install a mock server, and treats 2xx codes as success.
 */
@file:JvmName("MockServerKt")

package com.samsung.android.voc.common.libnetwork.v2.network.mock

import okhttp3.OkHttpClient

fun OkHttpClient.Builder.setupMockServer(mockServer: MockServer) =
    mockServer.setupOkHttpConfig(this)

internal fun isSuccessfulResponse(code: Int): Boolean {
    return code in 200..299
}
