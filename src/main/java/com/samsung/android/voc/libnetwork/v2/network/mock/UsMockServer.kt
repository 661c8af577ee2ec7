/*
 * A singleton mock server for the US warranty endpoint: init hands doOnServerStarted one action
 * that, when run, registers a GET rule returning a fixed warranty body. Both helpers are private
 * and call whenGET directly, so the only wrapping in doOnServerStarted is the one in init; every
 * MockServer method goes straight to the delegate.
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
object UsMockServer : MockServer {
    private val delegate = MockServerDelegate()

    init {
        doOnServerStarted {
            // The body has a productWarranty object with inWarranty false and disputeStatus
            // SUBMITTED next to a top-level resultCode of 0; the trailing space and newline are
            // JSON whitespace.
            add("/members/us/warranty",
                "\n" +
                        "    {\n" +
                        "    \"productWarranty\":\n" +
                        "        {\"warrantyDate\" : \"20180630\",\"inWarranty\":false \n" +
                        "        ,\"disputeStatus\": \"SUBMITTED\"}\n" +
                        "        ,\"resultCode\":0\n" +
                        "    } \n") //20180630
        }
    }

    private fun add(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json), 1000L)
    }

    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 401), 5000L)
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
