package com.samsung.android.voc.common.libnetwork.v2.network.mock

import okhttp3.OkHttpClient

/**
 * Mock behaviour applies to clients built from this builder after the call.
 */
interface MockServer {
    fun setupOkHttpConfig(okHttp: OkHttpClient.Builder)

    interface MockRequester {
        /**
         * Returns the response created by the given factory.
         *
         * @param response Factory creating the response
         * @param delay Response time in milliseconds
         */
        fun thenReturn(
            response: ResponseFactory,
            delay: Long = 1000,
            times: Int = 0
        )
    }
}
