/*
 * A singleton mock server whose init registers one failing answer for the solution detail path,
 * answering with a fixed error body; all MockServer methods pass straight to the delegate.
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
object SolutionMockServer : MockServer {
    private val delegate = MockServerDelegate()

    init {
        // Called directly, not through doOnServerStarted, so the rule is built when the object is
        // first accessed; the body carries errorCode 1102 and a resultMessage, sent with status
        // 400.
        addFail("/members/us/solution/detail", "{\"errorCode\":\"1102\",\"resultMessage\":\"Invalid parameter Error\"}")
    }

    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 400), 1000L)
    }

    fun add(regexUrl: String, json: String) {
        doOnServerStarted {
            whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json), 1000L)
        }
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
