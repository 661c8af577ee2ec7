/*
 * Stubs GET requests by delegating every MockServer member to a DefaultMockServer instance; each
 * private helper turns a URL into a path pattern and registers one canned outcome for it.
 */
package com.samsung.android.rewards.common.retrofit.exchange

import androidx.annotation.Keep

import com.samsung.android.voc.libnetwork.v2.network.mock.DefaultMockServer
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer

import unnamed.StubResponse
import unnamed.UrlMatchers
import unnamed.thenError

@Keep
object RewardsExchangeMockServer: MockServer by DefaultMockServer() {

    init {
        // nothing is registered when the server starts
        doOnServerStarted {
        }
    }

    private fun add(path: String, body: String) {
        whenGET(UrlMatchers.getPathPatternFromUrl(path)).thenReturn(StubResponse(body), 1000L)
    }

    private fun addFail(path: String, body: String) {
        // Same matching as add, but the stubbed response carries status 400.
        whenGET(UrlMatchers.getPathPatternFromUrl(path)).thenReturn(StubResponse(body, 400), 5000L)
    }

    private fun addError(path: String, message: String) {
        // Fails the matched request with the given message instead of returning a body.
        whenGET(UrlMatchers.getPathPatternFromUrl(path)).thenError(message)
    }

}
