/*
 * Mock server where every URL matches a 400 JSON error response; setup, start and further
 * registrations are passed to MockServerDelegate.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import android.content.Context

import unnamed.MockServerDelegate

import okhttp3.OkHttpClient

class UsErrorResponseMockServer : MockServer {
    /**
     * The registration runs once at construction inside apply; times = 1 is passed to thenReturn,
     * and the delay keeps its 1000 default.
     */
    private val delegate = MockServerDelegate().apply {
        whenGET(MockMatchers.matchAll())
            .thenReturn(
                StringBaseResponseFactory(
                    """{"errorCode":"1102","resultMessage":"Invalid parameter Error"}""",
                    code = 400
                ),
                times = 1
            )
    }

    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) =
        delegate.setupOkHttpConfig(okHttp)

    override fun start(context: Context) = delegate.start(context)

    fun whenGET(urlMatcher: MockMatcher) : MockServer.MockRequester {
        return delegate.whenGET(urlMatcher)
    }
}
