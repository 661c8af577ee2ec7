/*
 * Stands in for the FAQ symptom-category endpoint for each device type, answering with fixed JSON.
 * The init block registers four URL regexes when the object is first used: PHONE and PC both get
 * the same list of eight top-level categories, TABLET gets an empty array and SMARTWATCH gets an
 * error body with status 400. Every MockServer call is forwarded to the single delegate, and the
 * rules built here go through whenGET on that same delegate, so all of them share its state.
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

/**
 * Being an object, there is one instance per process, so init runs once, on first access, and
 * every caller shares the same delegate and its rules.
 */
@Keep
object FaqCategoryMockServer : MockServer {
    /**
     * Declared above init on purpose: Kotlin runs property initializers and init blocks in source
     * order, so if this line moved below init, the add and addFail calls there would reach a null
     * delegate and throw.
     */
    private val delegate = MockServerDelegate()

    /**
     * Order inside this block matters: the three add calls only hand actions to doOnServerStarted,
     * while the addFail for SMARTWATCH builds its rule through whenGET right away, during object
     * construction.
     */
    init {
        // Each of the eight entries has level 0 and hasChild true, with ids 1 to 8, so all of them
        // are top-level entries marked as having children; the leading newline and indentation are
        // JSON whitespace and do not change the parsed array.
        add("members/v2/support/PHONE/symptoms",
            "\n" +
                    "    [\n" +
                    "   {\n" +
                    "      \"id\":1,\n" +
                    "      \"name\":\"Using the device\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_call_20211110064132157.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":2,\n" +
                    "      \"name\":\"Software updates, security, backup and restoration\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sync_20211110064112948.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":3,\n" +
                    "      \"name\":\"Device features\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_display_20211110064151901.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":4,\n" +
                    "      \"name\":\"Battery & charging\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_battery_20211110064055389.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":5,\n" +
                    "      \"name\":\"Damage & malfunction\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sensor_20211110064043543.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":6,\n" +
                    "      \"name\":\"App & software features\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_app_20211110063929690.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":7,\n" +
                    "      \"name\":\"Connections\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_network_20211110064018889.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":8,\n" +
                    "      \"name\":\"Sound & audio\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sound_20211110063941262.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   }\n" +
                    "]\n")

        //for PC
        add("members/v2/support/PC/symptoms",
            "\n" +
                    " [\n" +
                    "   {\n" +
                    "      \"id\":1,\n" +
                    "      \"name\":\"Using the device\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_call_20211110064132157.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":2,\n" +
                    "      \"name\":\"Software updates, security, backup and restoration\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sync_20211110064112948.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":3,\n" +
                    "      \"name\":\"Device features\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_display_20211110064151901.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":4,\n" +
                    "      \"name\":\"Battery & charging\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_battery_20211110064055389.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":5,\n" +
                    "      \"name\":\"Damage & malfunction\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sensor_20211110064043543.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":6,\n" +
                    "      \"name\":\"App & software features\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_app_20211110063929690.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":7,\n" +
                    "      \"name\":\"Connections\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_network_20211110064018889.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   },\n" +
                    "   {\n" +
                    "      \"id\":8,\n" +
                    "      \"name\":\"Sound & audio\",\n" +
                    "      \"icon\":\"http://cdn.example/dev/category/icon/faq_list_ic_sound_20211110063941262.png\",\n" +
                    "      \"level\":0,\n" +
                    "      \"hasChild\":true\n" +
                    "   }\n" +
                    "]  \n")
        // An empty array padded with spaces, so a TABLET request parses to a list with zero
        // categories rather than to an error, which lets the empty-list case be exercised.
        add("members/v2/support/TABLET/symptoms", "\n" +
                "    []      \n")

        // The only failing rule here: a body with errorCode 4001 and an errorMessage, sent with
        // status 400 through addFail, so SMARTWATCH requests get an error instead of a category
        // list.
        addFail("members/v2/support/SMARTWATCH/symptoms", "\n" +
                "{\n" +
                "    \"errorCode\" : \"4001\",\n" +
                "     \"errorMessage\" : \"Invalid Request URL\"\n" +
                "}        \n")
    }

    /**
     * Builds a GET rule for the regex with a status-400 MockResponse and 300L passed to respond;
     * unlike add it is not wrapped in doOnServerStarted, so the rule is created as soon as this is
     * called.
     */
    private fun addFail(regexUrl: String, json: String) {
        whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json, 400), 300L)
    }

    /**
     * Public, so other code can add more FAQ answers on this shared object; the rule is built
     * inside an action given to doOnServerStarted, and MockResponse gets only the body, leaving
     * its status to the constructor's default. Passes 300L, the same value addFail uses.
     */
    fun add(regexUrl: String, json: String) {
        doOnServerStarted {
            whenGET(UrlMatcherFactory.regex(regexUrl)).respond(MockResponse(json), 300L)
        }
    }

    /**
     * Every override below is a pure pass-through to delegate, so this object keeps no state of
     * its own and behaves as the delegate does.
     */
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
