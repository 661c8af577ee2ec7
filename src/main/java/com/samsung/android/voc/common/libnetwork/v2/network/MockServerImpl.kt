/*
 * Fakes HTTP responses for an OkHttp client during debugging. Callers register responses through
 * whenGET(...).thenReturn, which stores them as one-time or permanent entries keyed by a
 * MockMatcher. setupOkHttpConfig installs two interceptors that consult these lists only while the
 * server is started. The application interceptor can answer a request without touching the
 * network, and the network interceptor can rewrite a real response. The lists are shared between
 * threads and guarded by this object's monitor, and stop clears them but keeps the start actions.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import android.content.Context
import android.util.Log
import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.libnetwork.v2.network.mock.MockMatcher
import com.samsung.android.voc.common.libnetwork.v2.network.mock.MockServer
import com.samsung.android.voc.common.libnetwork.v2.network.mock.ResponseFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class MockServerImpl : MockServer {

    private val logger = Logger().apply {
        tag = "MockServerImpl"
    }

    /**
     * Callbacks run in order for every matching request path before the response lookup, whether
     * or not a mocked response is then found.
     */
    private val preActions: ArrayList<Pair<MockMatcher, () -> Unit>> by lazy {
        arrayListOf()
    }

    /**
     * Each entry pairs a matcher with a (payload, delay in ms) pair, where the payload is a
     * ResponseFactory or a Throwable; the entry is removed on its first match.
     */
    private val oneTimeRequests: ArrayList<Pair<MockMatcher, Pair<Any, Any>>> by lazy {
        arrayListOf()
    }

    /**
     * Same shape as the one-time list, but entries stay after matching and are consulted only when
     * no one-time entry answered.
     */
    private val permanentRequests: ArrayList<Pair<MockMatcher, Pair<Any, Any>>> by lazy {
        arrayListOf()
    }

    /**
     * Transforms applied to a real network response; one-time entries are dropped after use and
     * take priority over permanent ones.
     */
    private val oneTimeNetworkResponse: ArrayList<Pair<MockMatcher, (Response) -> Response>> by lazy {
        arrayListOf()
    }

    private val permanentNetworkResponse: ArrayList<Pair<MockMatcher, (Response) -> Response>> by lazy {
        arrayListOf()
    }

    /**
     * Kept across stop and resetResponse, so every later start runs them again.
     */
    private val startActions: ArrayList<(Context) -> Unit> by lazy {
        arrayListOf()
    }

    /**
     * Read by both interceptors; while false, every request goes straight to the network
     * unchanged.
     */
    internal var isStarted = false
        private set

    // Writes a debug log line only when logging is enabled
    private inline fun logD(message: () -> String) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + message())
        }
    }

    /**
     * The flag is set before the start actions run, so requests they make through the client are
     * already intercepted. Calling start twice runs every start action twice.
     */
    override fun start(context: Context) {
        this.isStarted = true
        startActions.forEach { it.invoke(context) }
        logD { "server is started" }
        printRequests()
    }

    /**
     * Does nothing when not started; otherwise drops every registered response and transform, so a
     * later start begins empty except for the start actions.
     */
    override fun stop() {
        if (!this.isStarted) return
        this.isStarted = false
        logD { "server stopped" }
        resetResponse()
    }

    override fun doOnServerStarted(action: (Context) -> Unit) {
        startActions.add(action)
    }

    /**
     * The application interceptor sees the request before any network work and may return a fake;
     * the network interceptor wraps the real exchange and may rewrite its result.
     */
    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) {
        okHttp.addInterceptor(DebugInterceptor(this))
        okHttp.addNetworkInterceptor(DebugNetworkInterceptor(this))
    }

    override fun whenGET(urlMatcher: MockMatcher): MockServer.MockRequester {
        logD { "whenGET. urlMatcher:$urlMatcher" }
        return MockRequesterImpl(this, urlMatcher)
    }

    @Synchronized
    override fun resetResponse() {
        logD {
            "[resetResponse]" +
                    "\noneTimeRequests : ${oneTimeRequests.size}" +
                    "\npermanentRequests : ${permanentRequests.size}" +
                    "\npreActions : ${preActions.size}"
        }
        oneTimeRequests.clear()
        permanentRequests.clear()
        preActions.clear()
        oneTimeNetworkResponse.clear()
        permanentNetworkResponse.clear()
    }

    private fun printRequests() {
        logD { "[oneTimeRequests]\n$oneTimeRequests" }
        logD { "[permanentRequests]\n$permanentRequests" }
        logD { "[oneTimeNetworkResponse]\n$oneTimeNetworkResponse" }
        logD { "[permanentNetworkResponse]\n$permanentNetworkResponse" }
    }

    @Synchronized
    private fun addResponse(
        mockMatcher: MockMatcher,
        responseFactory: ResponseFactory,
        delay: Long,
        times: Int,
    ) {
        logD { "addResponse. path:$mockMatcher, responseFactory:$responseFactory, times:$times" }
        when {
            // A times of 1 or more adds that many identical one-time entries, so times = 3 answers
            // the next three matching requests; 0 or a negative value stores a single permanent
            // entry.
            times >= 1 -> {
                (1..times).forEach {
                    oneTimeRequests.add(mockMatcher to (responseFactory to delay))
                }
            }

            else -> {
                permanentRequests.add(mockMatcher to (responseFactory to delay))
            }
        }
    }

    @Synchronized
    private fun findMatchedNetworkResponse(request: Request): ((Response) -> Response)? {
        // Matching here uses the full external URL including scheme and host, unlike
        // findMatchedResponse, which matches only path and query. The return right after remove
        // stops the loop from continuing over the changed list.
        val url = request.externalFormUrl()
        logD { "findMatchedNetworkResponse. url: $url" }
        oneTimeNetworkResponse.forEach {
            if (it.first.match(url)) {
                oneTimeNetworkResponse.remove(it)
                logD { "findMatchedNetworkResponse. one time response :${it.second}" }
                return it.second
            }
        }
        permanentNetworkResponse.forEach {
            if (it.first.match(url)) {
                logD { "findMatchedNetworkResponse. override response :${it.second}" }
                return it.second
            }
        }
        return null
    }

    private fun findMatchedResponse(request: Request): retrofit2.Response<Any?>? {
        // With encodedPath /v1/items and encodedQuery page=2 this gives /v1/items?page=2; scheme
        // and host are not part of the matched string.
        val url = StringBuilder(request.url.encodedPath)
            .apply { request.url.encodedQuery?.let { this.append("?$it") } }
            .toString()
        logD { "findMatchedResponse. url: $url" }

        // Pre-actions run while holding the monitor, so other lookups wait until they finish.
        synchronized(this) {
            preActions.forEach {
                if (it.first.match(url)) {
                    logD { "findMatchedResponse. run pre actions. runnable:${it.second}" }
                    it.second.invoke()
                }
            }
        }

        findMatchedResponseInternal(url, request, oneTimeRequests, consumeRequest = true)?.let {
            // Find one time matcher first
            return it
        }

        // A one-time entry whose factory returned null has already been consumed, and the lookup
        // then falls through to the permanent list.
        findMatchedResponseInternal(url, request, permanentRequests)?.let {
            return it
        }

        return null
    }

    private fun findMatchedResponseInternal(
        url: String,
        request: Request,
        mockRequests: ArrayList<Pair<MockMatcher, Pair<Any, Any>>>,
        consumeRequest: Boolean = false,
    ): retrofit2.Response<Any?>? {
        // Only the lookup and removal hold the lock; the factory call and the sleep below run
        // outside it, so one delayed mock does not stall other requests.
        val mockRequest = synchronized(this) {
            val found = mockRequests.firstOrNull { it.first.match(url) }
            if (found != null && consumeRequest) {
                mockRequests.remove(found)
            }
            found
        }
        logD { "findMatchedResponseInternal. mockRequest:$mockRequest" }

        if (mockRequest != null) {
            logD { "findMatchedResponseInternal. found regexUrl:${mockRequest.first}, consume:$consumeRequest" }
            logD { "findMatchedResponseInternal. response:${mockRequest.second}" }

            // Unpacks the untyped pair only when it holds a ResponseFactory and a Long delay; any
            // other shape falls through to the Throwable check.
            mockRequest.second.let {
                it.first.takeIf { t -> t is ResponseFactory && it.second is Long }?.let { t ->
                    t as ResponseFactory
                    t to it.second as Long
                }
            }?.let {
                val response = it.first.create(request)
                // The delay blocks the calling thread and applies only when the factory produced a
                // response; a null result returns immediately.
                if (response != null) {
                    Thread.sleep(it.second)
                    return response
                }

                return null
            }

            // A mocked throwable is thrown after the configured delay
            mockRequest.second.let {
                it.first.takeIf { t -> t is Throwable && it.second is Long }?.let { t ->
                    t as Throwable
                    t to it.second as Long
                }
            }?.let {
                Thread.sleep(it.second)
                throw it.first
            }
        }
        return null
    }

    /**
     * When a mock matches, its raw OkHttp response is returned and chain.proceed is never called,
     * so no network request is made.
     */
    class DebugInterceptor(private val server: MockServerImpl) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            if (server.isStarted) {
                val response: retrofit2.Response<Any?>? =
                    server.findMatchedResponse(request)
                if (response != null) {
                    return response.raw()
                }
            }
            return chain.proceed(chain.request())
        }
    }

    /**
     * The real request is always sent first; a matching transform receives the live response, and
     * its result replaces that response.
     */
    class DebugNetworkInterceptor(private val server: MockServerImpl) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)
            if (server.isStarted) {
                val action = server.findMatchedNetworkResponse(request)
                if (action != null) {
                    return action.invoke(response)
                }
            }
            return response
        }
    }

    /**
     * Binds one matcher so that thenReturn can register responses for it; each call adds new
     * entries and does not replace earlier ones.
     */
    class MockRequesterImpl(
        private val mockServer: MockServerImpl,
        private val mockMatcher: MockMatcher,
    ) : MockServer.MockRequester {

        override fun thenReturn(response: ResponseFactory, delay: Long, times: Int) {
            mockServer.addResponse(
                mockMatcher = mockMatcher,
                responseFactory = response,
                delay = delay,
                times = times,
            )
        }
    }
}
