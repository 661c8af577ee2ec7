/*
 * A singleton mock server for the card exposure endpoint: its init block queues one GET rule, via
 * add, that answers with a fixed JSON document, and every MockServer method is forwarded to a
 * private delegate. Callers can queue more answers through the public add and addPost, which both
 * wrap a whenGET rule in a doOnServerStarted action, while addFail builds its rule directly.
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
object SamsungCareMockServer : MockServer {
    /**
     * Must stay above init, because initializers run in source order and init calls into this
     * delegate.
     */
    private val delegate = MockServerDelegate()

    init {
        // The body has two cards: a SPECIAL REGISTER card with exposure "true", button text, links
        // and two text lines, one of which holds HTML bold tags; and a DEFAULT card whose exposure
        // is "false" with no other fields. Both exposure values are JSON strings, not booleans.
        add("/mc/v4/card/exposure",
                "\n" +
                        "{\n" +
                        "    \"country_code\": \"KOR\",\n" +
                        "    \"formatteed_eula_acknowledgement_date\": \"20220816003330\",\n" +
                        "    \"cards\": [\n" +
                        "        {\n" +
                        "            \"position_type\": \"SPECIAL\",\n" +
                        "            \"exposure\": \"true\",\n" +
                        "            \"type\": \"REGISTER\",\n" +
                        "            \"button1_text\": \"지금 등록\",\n" +
                        "            \"link_uri\": \"https://www.protection.example/kr?cid=app_gethelp_00000000\",\n" +
                        "            \"button1_link_uri\": \"https://www.protection.example/kr?cid=app_gethelp_00000000\",\n" +
                        "            \"card_text1\": \"안심 서비스로 휴대전화를 보호하세요.\",\n" +
                        "            \"card_text2\": \"가입 가능일이 <b>14</b>일 남았습니다.\"\n" +
                        "        },\n" +
                        "        {\n" +
                        "            \"position_type\": \"DEFAULT\",\n" +
                        "            \"exposure\": \"false\"\n" +
                        "        }\n" +
                        "    ],\n" +
                        "    \"eula_acknowledgement_date\": \"1660610010000\"\n" +
                        "}\n")
    }

    /**
     * Status 400 with 5000L passed to respond.
     */
    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 400), 5000L)
    }

    fun add(regexUrl: String, json: String) {
        doOnServerStarted {
            whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json), 1000L)
        }
    }

    /**
     * Builds the same whenGET rule as add.
     */
    fun addPost(regexUrl: String, json: String) {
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
