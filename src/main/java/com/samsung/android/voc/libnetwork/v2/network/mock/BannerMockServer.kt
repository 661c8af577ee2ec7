/*
 * A singleton fake backend for banner requests: every MockServer method is forwarded unchanged to
 * one private MockServerDelegate, and two helpers build GET rules that match a request URL by
 * regular expression and answer with a fixed JSON body. add hands its registration to
 * doOnServerStarted as an action, whereas addFail calls whenGET at once.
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
object BannerMockServer : MockServer {
    private val delegate = MockServerDelegate()

    /**
     * Answers matching GETs with status 400 and passes 5000L to respond.
     */
    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 400), 5000L)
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
