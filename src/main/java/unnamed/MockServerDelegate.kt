package unnamed

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.mock.MockMatcher
import com.samsung.android.voc.libnetwork.v2.network.mock.ResponseFactory
import com.samsung.android.voc.libnetwork.v2.network.mock.StringBaseResponseFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/*
 * The mock servers' shared parts (written from the old libnetwork.v2 mock servers' use): a URL
 * matcher, a canned JSON answer, a rule that answers matching GET requests, and the delegate that
 * keeps the rules and answers from an OkHttp interceptor instead of the network.
 */

typealias UrlMatcher = MockMatcher

typealias MockResponse = StringBaseResponseFactory

typealias ServerAction = () -> Unit

typealias MockRule = com.samsung.android.voc.libnetwork.v2.network.mock.MockServer.MockRequester

fun MockRule.respond(response: MockResponse, delay: Long = 1000L) = thenReturn(response, delay)

object UrlMatcherFactory {
    fun regex(regexUrl: String): UrlMatcher = object : UrlMatcher {
        override fun match(url: String): Boolean = Regex(regexUrl).containsMatchIn(url)
    }
}

interface MockServer : com.samsung.android.voc.libnetwork.v2.network.mock.MockServer {
    fun doOnServerStarted(action: ServerAction)
    fun resetResponse()
    fun stop()
    fun whenGET(urlMatcher: UrlMatcher): MockRule
}

class MockServerDelegate {
    private class Rule(val matcher: UrlMatcher, var response: ResponseFactory? = null, var delay: Long = 0L, var times: Int = 0)

    private val rules = mutableListOf<Rule>()
    private val startActions = mutableListOf<ServerAction>()
    private var started = false

    /** Runs the action now if the server is started, else once it starts. */
    fun doOnServerStarted(action: ServerAction) {
        if (started) action() else startActions.add(action)
    }

    fun resetResponse() {
        synchronized(rules) { rules.clear() }
    }

    fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) {
        okHttp.addInterceptor(Interceptor { chain ->
            val request = chain.request()
            val rule = if (request.method == "GET") synchronized(rules) {
                rules.lastOrNull { it.response != null && it.matcher.match(request.url.toString()) }?.also {
                    // times 0 answers every time; else the rule is used up after that many answers
                    if (it.times > 0 && --it.times == 0) rules.remove(it)
                }
            } else null
            if (rule == null) {
                chain.proceed(request)
            } else {
                if (rule.delay > 0) Thread.sleep(rule.delay)
                rule.response!!.create(request).raw()
            }
        })
    }

    fun start(context: Context) {
        started = true
        startActions.toList().also { startActions.clear() }.forEach { it() }
    }

    fun stop() {
        started = false
        resetResponse()
    }

    fun whenGET(urlMatcher: UrlMatcher): MockRule {
        val rule = Rule(urlMatcher)
        synchronized(rules) { rules.add(rule) }
        return object : MockRule {
            override fun thenReturn(response: ResponseFactory, delay: Long, times: Int) {
                rule.response = response
                rule.delay = delay
                rule.times = times
            }
        }
    }
}
