/*
 * Mock server for coupon-list requests that forwards every MockServer call to one
 * MockServerDelegate, so start, stop, rules and OkHttp setup all share that delegate's state. Its
 * private helpers register GET rules keyed by a URL regex, either with a JSON body or with a 400
 * error body.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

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
object CouponMockServer : MockServer {

    /**
     * This single instance holds all rules and actions, so the forwarding overrides act on the
     * same state.
     */
    private val delegate = MockServerDelegate()

    init {
        // The start action registers no response: the coupon answers it held are not in the tree.
        doOnServerStarted { }
    }

    override fun start(context: Context) = delegate.start(context)
    override fun stop() = delegate.stop()
    override fun whenGET(urlMatcher: UrlMatcher): MockRule = delegate.whenGET(urlMatcher)
    override fun doOnServerStarted(action: ServerAction) = delegate.doOnServerStarted(action)
    override fun resetResponse() = delegate.resetResponse()

    private fun add(regexUrl: String, json: String) {
        // Turns the regex string into a URL matcher, so any GET whose URL matches is answered with
        // this JSON wrapped in a MockResponse.
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(
            MockResponse(json),
            1000L
        )
    }

    // Answers matching GET requests with a 400 error body
    private fun addError(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).thenReturn(
            MockResponse(json, 400, "Bad Request"),
            500L,
            1
        )
    }

    /**
     * Passes the client builder on to the delegate, so the delegate sets up OkHttp for this
     * server.
     */
    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) = delegate.setupOkHttpConfig(okHttp)
}
