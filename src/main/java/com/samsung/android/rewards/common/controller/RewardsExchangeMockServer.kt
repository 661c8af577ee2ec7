/*
 * Serves canned partner-exchange JSON to GET requests so the rewards exchange screens can run
 * without a real backend. All MockServer behaviour is handed to a MockServerImpl delegate, and
 * this class only adds a response table. The table is registered through doOnServerStarted, so
 * nothing answers until start has run the stored action. Requests are matched by substring, not
 * exact path, so one registered fragment can answer many URLs.
 */
package com.samsung.android.rewards.common.controller

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.MockServerImpl
import com.samsung.android.voc.libnetwork.v2.network.mock.MockMatcher
import com.samsung.android.voc.libnetwork.v2.network.mock.MockMatchers
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer
import com.samsung.android.voc.libnetwork.v2.network.mock.StringBaseResponseFactory
import okhttp3.OkHttpClient

/**
 * Each MockServer override here forwards to delegate, so calls on this object and on delegate
 * reach the same response registrations.
 */
class RewardsExchangeMockServer : MockServer {

    /**
     * Declared above init on purpose: Kotlin runs property initializers and init blocks in source
     * order, so delegate already exists when init calls doOnServerStarted and whenGET.
     */
    private val delegate: MockServerImpl =
        MockServerImpl()

    // Answers GET requests whose URL contains regexUrl with the given JSON after 1 s
    private fun add(regexUrl: String, json: String) {
        // Matching is by MockMatchers.contains, so any GET URL containing regexUrl as plain text
        // matches, with no regex anchoring.
        whenGET(MockMatchers.contains(regexUrl)).thenReturn(
            StringBaseResponseFactory(
                json
            ), 1000
        )
    }

    // Same as add, but answers with HTTP 400 after 5 s
    private fun addFail(regexUrl: String, json: String) {
        whenGET(MockMatchers.contains(regexUrl)).thenReturn(
            StringBaseResponseFactory(
                json,
                400
            ), 5000
        )
    }


    /**
     * Registers the canned responses as a start-time action rather than at construction, so they
     * are installed only once the server is started with a Context.
     */
    init {

        // The Context passed to the action is not used; the registrations depend only on fixed
        // strings.
        doOnServerStarted {
            // Partner detail body with a point balance, one "M" and one "O" term, and both IMPORT
            // and EXPORT policies. For example, partners/TEST-AirAsia-01 from the list below also
            // contains this fragment, so it matches here. Its EXPORT policy has a minimumAmount of
            // 200 and a unit of 100, against 10 and 10 for IMPORT.
            add(
                "rewards/v1/exchange/partners/TEST-AirAsia",
                """
{
    "point": {
        "balance": 10000
    },
    "terms": [
        {
            "id": "term_01",
            "language": "en",
            "type": "text/plain",
            "title": "term title_01",
            "content": "term content_01",
            "attribute": "M"
        },
        {
            "id": "term_02",
            "language": "en",
            "type": "text/plain",
            "title": "term title_02",
            "content": "term content_02",
            "attribute": "O"
        }
    ],
    "information": {
        "policies": [
            {
                "direction": "IMPORT",
                "basePoint": 100,
                "minimumAmount": 10,
                "pointUnit":10,
                "unit": 10,
                "notice": {
                    "language": "en",
                    "type": "text/html",
                    "content": "describe point import"
                }
            },
            {
                "direction": "EXPORT",
                "basePoint": 100,
                "minimumAmount": 200,
                "pointUnit":20,
                "unit": 100,
                "payback":20,
                "notice": {
                    "language": "en",
                    "type": "text/html",
                    "content": "describe point export"
                }
            }
        ],
        "partner": {
            "name": "Sample Air(T)",
            "logo": "http://partner-air.example/logo.png",
            "point": {
                "name": "Big Point",
                "display": "P"
            }
        }
    }
}
"""
            )
            // Second detail body, matched by URLs such as partners/TEST-WR01. Unlike the
            // TEST-AirAsia body it has no top-level point object, and every policy number is
            // doubled: basePoint 200 against 100.
            add(
                "rewards/v1/exchange/partners/TEST-WR",
                """
{
    "terms": [
        {
            "id": "term_01",
            "language": "en",
            "type": "text/plain",
            "title": "term title_01",
            "content": "term content_01",
            "attribute": "M"
        },
        {
            "id": "term_02",
            "language": "en",
            "type": "text/plain",
            "title": "term title_02",
            "content": "term content_02",
            "attribute": "O"
        }
    ],
    "information": {
        "policies": [
            {
                "direction": "IMPORT",
                "basePoint": 200,
                "minimumAmount": 20,
                "pointUnit":20,
                "unit": 20,
                "notice": {
                    "language": "en",
                    "type": "text/html",
                    "content": "describe point import"
                }
            },
            {
                "direction": "EXPORT",
                "basePoint": 200,
                "minimumAmount": 400,
                "pointUnit":40,
                "unit": 200,
                "payback":40,
                "notice": {
                    "language": "en",
                    "type": "text/html",
                    "content": "describe point export"
                }
            }
        ],
        "partner": {
            "name": "Sample Members(T)",
            "logo": "https://cdn-b.example/bnf/rpt/PRD/pointswap/img/WR01_logo20170609113442.png",
            "point": {
                "name": "Sample Money",
                "display": "꿀"
            }
        }
    }
}
"""
            )
            // Partner list body with six entries. They cover the statuses LOG_IN_COMPLETED
            // (twice), TERMS_AGREEMENT_PENDING, NOT_LOG_IN, UNDER_MAINTENANCE and
            // CAN_NOT_LOAD_POINT. Only the NOT_LOG_IN entry has an accessPath, and only the first
            // has payback. This fragment is also a substring of both detail fragments above, so a
            // detail URL matches this entry too, and the delegate's matching order decides which
            // body it gets.
            add(
                "rewards/v1/exchange/partners",
                """
{"partners":[
    {
        "id":"TEST-AirAsia-01",
        "name":"Sample Air(T)",
        "logo":"https://cdn-a.example/resources/stg/c7d8f4a3-228d-4831-abd6-747891a94726.png",
        "direction":"ALL",
        "authType":"01",
        "status":"LOG_IN_COMPLETED",
        "point":{
            "name":"Sample Air Points",
            "display":"Points"
        },
        "payback":20
    },
    {
        "id":"TEST-WR01",
        "name":"Sample Members(T)",
        "logo":"https://cdn-b.example/bnf/rpt/PRD/pointswap/img/WR01_logo20170609113442.png",
        "direction":"IMPORT",
        "authType":"02",
        "status":"TERMS_AGREEMENT_PENDING",
        "point":{
            "name":"Sample Money",
            "display":"꿀"
        }
    },
    {
        "id":"TEST-AirAsia-02",
        "name":"Sample Air(T)",
        "logo":"https://cdn-a.example/resources/stg/c7d8f4a3-228d-4831-abd6-747891a94726.png",
        "direction":"IMPORT",
        "authType":"01",
        "status":"NOT_LOG_IN",
        "point":{
            "name":"Sample Air Points",
            "display":"Points"
        },
        "accessPath":"http://auth.partner-air.example/samsungflp/rewards/service/oauth2/authorize?client_id=CLIENT_ID_PLACEHOLDER&response_type=code&redirect_uri=samsungrewards3A2F2Frewards2Fauthentication&uid=UID_PLACEHOLDER"
    },
    {
        "id":"TEST-WR02",
        "name":"Sample Members(T)",
        "logo":"https://cdn-b.example/bnf/rpt/PRD/pointswap/img/WR01_logo20170609113442.png",
        "direction":"IMPORT",
        "authType":"02",
        "status":"UNDER_MAINTENANCE",
        "point":{
            "name":"Sample Money",
            "display":"꿀"
        }
    },
    {
        "id":"TEST-AirAsia-03",
        "name":"Sample Air(T)",
        "logo":"https://cdn-a.example/resources/stg/c7d8f4a3-228d-4831-abd6-747891a94726.png",
        "direction":"IMPORT",
        "authType":"01",
        "status":"CAN_NOT_LOAD_POINT",
        "point":{
            "name":"Sample Air Points",
            "display":"Points"
        }
    },
    {
        "id":"TEST-WR03",
        "name":"Sample Members(T)",
        "logo":"https://cdn-b.example/bnf/rpt/PRD/pointswap/img/WR01_logo20170609113442.png",
        "direction":"EXPORT",
        "authType":"01",
        "status":"LOG_IN_COMPLETED",
        "point":{
            "name":"Sample Money",
            "display":"꿀"
        }
    }
]}
"""
            )

        }
    }

    /**
     * The action is stored by the delegate; this class never runs it directly.
     */
    override fun doOnServerStarted(action: (Context) -> Unit) =
        delegate.doOnServerStarted(action)

    override fun resetResponse() = delegate.resetResponse()

    /**
     * Lets callers attach the delegate's mock handling to their own OkHttp builder, which is how
     * the canned responses reach real network calls.
     */
    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) =
        delegate.setupOkHttpConfig(okHttp)

    override fun start(context: Context) = delegate.start(context)

    override fun stop() = delegate.stop()

    /**
     * Returns the delegate's requester, so thenReturn on it registers with the delegate, as add
     * does.
     */
    override fun whenGET(urlMatcher: MockMatcher): MockServer.MockRequester =
        delegate.whenGET(urlMatcher)
}
