/*
 * Singleton mock server that hands all lifecycle and matching work to one MockServerImpl. On
 * construction it registers two start-up actions, and each of them adds a canned GET response. The
 * add helper pairs a substring path matcher with a StringBaseResponseFactory and a one-second
 * delay. Callers install the server on an OkHttp builder through setupOkHttpConfig, then start it
 * with a Context, while stop and resetResponse go straight to the implementation.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.mock

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.MockServerImpl
import okhttp3.OkHttpClient

object UsMockServer : MockServer{
    /**
     * Initialized before the init block because it is declared first, so doOnServerStarted already
     * has an instance to register on.
     */
    private val mockServerImpl = MockServerImpl()

    init {
        // The action ignores its Context and only adds the recommended-content mock, and
        // MockServerImpl decides when it runs.
        doOnServerStarted {
            add(
                "/api/v3/content/recommended",
                """
{
    "content": [
    {
        "type":"MMMGGG",
        "id":"AEM-ANS1111",
        "favorite":"false",
        "content": {
            "title":"mgc",
            "shortTitle":"dhk",
            "tags": [
                "abc",
                "def"
            ],
            "image_assets": [
            {
                "url":"http://www.naver.com",
                "reference_label":"Square1",
                "mime_type": "image/png",
                "file_size": "0",
                "privilege_required": "false",
                "total_download_limit": "0",
                "user_download_limit": "0",
                "allow_streaming": "false",
                "allow_download": "false",
                "limit_number_of_codes_per_user": "0"
            }
            ],
            "body":"hhh"
        },
        "view": {
            "sort_order":"0"
        }
    }
    ]
}
"""
            )
        }

        doOnServerStarted {
            add(
                "/members/us/solutions",
                """
    {
        "resultCode":0,
        "contents":[
            {
                "id":"AEM-ANS00062695",
                "title":"[test1]Change your phone's settings in DeX",
                "short_title":"Samsung DeX lets you connect your phone to a monitor and use it like a PC. If you're in DeX mode and want to change your phone's settings, you don't need to disconnect it. You can adjust settings while the phone is still in DeX mode.",
                "image_url":"https://images.example/support/solutions/image-1.png"
            },
            {
                "id":"AEM-ANS00061312",
                "title":"[from mock]Samsung Rewards frequently asked questions",
                "short_title":"The only source you need to answer all your questions regarding Samsung Rewards.  We cover your Account, your Points and Status, your Rewards, and even all of those Getting Started questions.",
                "image_url":"https://images.example/support/solutions/image-2.jpg"
            }
        ]
        }
    """
            )
        }
    }

    /**
     * Matching is a plain substring test on the path with no query or segment-count check,
     * whatever the parameter name says, and times stays at its default.
     */
    private fun add(regexUrl: String, json: String) {
        whenGET(MockMatchers.contains(regexUrl))
            .thenReturn(
                response = StringBaseResponseFactory(
                    responseJson = json
                ),
                delay = 1000
            )
    }

    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) =
        mockServerImpl.setupOkHttpConfig(okHttp)

    fun start(context: Context) {
        mockServerImpl.start(context)
    }

    fun stop() {
        mockServerImpl.stop()
    }

    fun resetResponse() {
        mockServerImpl.resetResponse()
    }

    /**
     * Actions passed here, including the two from init, go to MockServerImpl, which decides when
     * they run.
     */
    fun doOnServerStarted(action: (Context) -> Unit) = mockServerImpl.doOnServerStarted(action)

    fun whenGET(urlMatcher: MockMatcher): MockServer.MockRequester {
        return mockServerImpl.whenGET(urlMatcher)
    }
}
