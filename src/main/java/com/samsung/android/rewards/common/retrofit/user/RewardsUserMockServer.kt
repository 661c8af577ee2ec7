/*
 * Acts as a mock server for user requests by delegating every MockServer member to a
 * MockServerDelegate, and adds private helpers that register a canned reply or error for a GET URL
 * matcher.
 */
package com.samsung.android.rewards.common.retrofit.user

import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServerDelegate
import unnamed.MockResponse
import unnamed.UrlMatchers
import unnamed.error

/**
 * mock server functionality
 */
@Keep
object RewardsUserMockServer: MockServer by MockServerDelegate() {

    init {
        // no mock responses are registered when the server starts
        doOnServerStarted {
        }
    }

    private fun add(url: String, body: String) {
        whenGET(UrlMatchers.url(url)).respond(MockResponse(body), 1000)
    }

    /**
     * Matching GET requests get the error extension with the body, not a MockResponse.
     */
    private fun addError(url: String, body: String) {
        whenGET(UrlMatchers.url(url)).error(body)
    }

    /**
     * Like add, but builds the MockResponse with 400 and passes 5000 to respond.
     */
    private fun addFail(url: String, body: String) {
        whenGET(UrlMatchers.url(url)).respond(MockResponse(body, 400), 5000)
    }
}
