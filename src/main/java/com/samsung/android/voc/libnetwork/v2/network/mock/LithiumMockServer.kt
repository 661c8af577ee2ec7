/*
 * A mock server whose helpers build regex-matched GET rules with fixed JSON bodies, forwarding
 * every MockServer call to its delegate. Unlike the object-based servers, it is a class, so each
 * instance owns a separate delegate and rules set on one instance do not show up on another.
 */
package com.samsung.android.voc.libnetwork.v2.network.mock

import android.content.Context

import androidx.annotation.Keep

import okhttp3.OkHttpClient

import unnamed.MockResponse
import unnamed.MockRule
import unnamed.MockServer
import unnamed.MockServerDelegate
import unnamed.ServerAction
import unnamed.UrlMatcher
import unnamed.UrlMatcherFactory
import unnamed.respond

@Keep
class LithiumMockServer : MockServer {
    private val delegate = MockServerDelegate()

    init {
        // No responses are registered when the server starts.
        doOnServerStarted { }
    }

    private fun add(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json), 1000L)
    }

    /**
     * Passes no Long to respond, unlike add and addAuthFail, which both pass 1000L.
     */
    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 403))
    }

    /**
     * Uses status 400, while addFail uses 403.
     */
    private fun addAuthFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 400), 1000L)
    }

    override fun doOnServerStarted(action: ServerAction) {
        delegate.doOnServerStarted(action)
    }

    override fun resetResponse() {
        delegate.resetResponse()
    }

    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) {
        delegate.setupOkHttpConfig(okHttp)
    }

    override fun start(context: Context) {
        delegate.start(context)
    }

    override fun stop() {
        delegate.stop()
    }

    override fun whenGET(urlMatcher: UrlMatcher): MockRule {
        return delegate.whenGET(urlMatcher)
    }

}
