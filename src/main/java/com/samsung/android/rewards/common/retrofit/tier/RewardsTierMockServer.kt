/*
 * Singleton MockServer that passes its lifecycle, OkHttp configuration and GET stub registration
 * to one MockServerDelegate. When the server starts, it registers one error stub for the tier
 * benefit path.
 */
package com.samsung.android.rewards.common.retrofit.tier

import android.content.Context
import androidx.annotation.Keep
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServer
import com.samsung.android.voc.libnetwork.v2.network.mock.MockServerDelegate
import okhttp3.OkHttpClient
import unnamed.StubResponse
import unnamed.UrlMatcher
import unnamed.UrlMatchers.url
import unnamed.respondError

@Keep
object RewardsTierMockServer : MockServer {

    private val delegate = MockServerDelegate()

    init {
        doOnServerStarted {
            // After start, GET requests that match this path get an invalid-parameter error body
            // and never a success response.
            addError("rewards/v1/tier/benefit",
                """
{
    "errorCode":"RWD0N1001",
    "errorMessage":"Invalid Parameter"
}
""")
        }
    }

    /**
     * Success stubs answer a matching GET with the body after a 1000 ms delay.
     */
    private fun add(path: String, body: String) {
        whenGET(url(path)).respond(body = StubResponse(body), delayInMills = 1000)
    }

    private fun addError(path: String, body: String) {
        whenGET(url(path)).respondError(body = body)
    }

    /**
     * Actions queued here run through the delegate, and the init block uses one of them to
     * register its stubs.
     */
    fun doOnServerStarted(action: (Context) -> Unit) = delegate.doOnServerStarted(action)

    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) = delegate.setupOkHttpConfig(okHttp)
    fun start(context: Context) = delegate.start(context)
    fun stop() = delegate.stop()
    fun resetResponse() = delegate.resetResponse()
    fun whenGET(urlMatcher: UrlMatcher) = delegate.whenGET(urlMatcher)
}
