/*
 * Fakes the API layer by building replies from reserved "test_" keys in the request parameters,
 * with no network. request gives each call an id and either replies at once on the caller's thread
 * or after a coroutine delay. respond stores a body for the id and picks one of three reply paths.
 * getResponse later reads that stored body back by the same id.
 */
package com.samsung.android.voc.libnetwork.network.api

import android.util.Log
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import com.samsung.android.voc.libnetwork.network.vocengine.request.RequestType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.DebugChecker
import unnamed.VocLogger
import unnamed.kx1
import unnamed.yz2

class FakeApiManager(
    private val scope: CoroutineScope = yz2.b,
    private val dispatcher: CoroutineDispatcher = kx1.b(),
 ) : ApiManager {
    /**
     * Keyed by request id. A concurrent map because delayed replies write to it from the
     * dispatcher while getResponse may read from another thread.
     */
    private val responses: MutableMap<Int, Any> = ConcurrentHashMap()
    /**
     * Only changed inside synchronized(this). The post-increment hands out the old value, so the
     * first three requests get ids 0, 1 and 2.
     */
    @Volatile
    private var requestCounter = 0
    // When not empty, used instead of the parameters of every request
    private var globalParams = mapOf<String?, Any?>()
    private val logger by lazy { VocLogger().apply { setTag("FakeApiManager") } }

    init {
        DebugChecker.check()
    }

    override fun cancel(id: Int) {
        // nothing to do
    }

    override fun clear() {
        // nothing to do
    }

    override fun removeListener(listener: VocEngine.VocEngineListener) {
        // nothing to do
    }

    /**
     * authRequired is not used, and the header map goes in as the parameters, so "test_" keys can
     * arrive through the header.
     */
    override fun sendRequest(listener: VocEngine.VocEngineListener?, type: RequestType, header: Map<String?, Any?>?, authRequired: Boolean): Int {
        val countableId = request(listener, type, header)
        return countableId
    }

    override fun request(listener: VocEngine.VocEngineListener?, type: RequestType, parameter: Map<String?,Any?>?): Int {
        // A non-empty globalParams replaces the caller's whole map; the two are not merged.
        val params = if (globalParams.isEmpty()) parameter else globalParams
        val log = getLogger()
        if (VocLogger.isDebugEnabled()) {
            Log.d(log.getTag(), log.getPrefix() + "request: " + type + " parameter: " + parameter?.map {"${it.key}:${it.value}"}?.joinToString())
        }
        val countableId = synchronized(this) { requestCounter++ }
        // An absent, zero or negative value replies synchronously before the id is returned. For
        // example, 500 launches a coroutine that waits 500 ms, so the listener is called after
        // request has returned.
        val withDelay = (valueOrDefault(params, "test_with_delay", -1L) as Number).toLong()

        if (withDelay > 0) {
            scope.launch(dispatcher) {
                delay(withDelay)
                respond(listener, type, params, countableId)
            }
        } else {
            respond(listener, type, params, countableId)
        }

        return countableId
    }

    override fun requestNewConfiguration(listener: VocEngine.VocEngineListener, param: Map<String?, Any?>?): Int {
        return request(listener, RequestType.NEW_CONFIGURATION, param)
    }

    private fun respond(listener: VocEngine.VocEngineListener?, type: RequestType, param: Map<String?, Any?>?, countableId: Int) {
        // Starts as "" when there is no test_body; replyWithApi may overwrite it with the body for
        // this RequestType.
        responses[countableId] = valueOrDefault(param, "test_body", "")

        val response = valueOrDefault(param, "test_with_error", false)

        // test_with_error takes precedence over test_body, and a non-empty test_body takes
        // precedence over test_api.
        if (response as Boolean) {
            replyWithParamError(listener, type, param, countableId)
        } else {
            if ((valueOrDefault(param, "test_body", "") as String).isNotEmpty()) {
                replyWithError(listener, type, param, countableId)
            } else {
                replyWithApi(listener, type, param, countableId)
            }
        }
    }

    override fun getResponse(countableId: Int): String? {
        return responses[countableId] as String?
    }

    private fun replyWithApi(listener: VocEngine.VocEngineListener?, type: RequestType, param: Map<String?, Any?>?, countableId: Int) {
        // test_api maps each RequestType to a JSON string. A type with no entry gives a null body,
        // so the listener gets an empty list and getResponse returns "".
        @Suppress("UNCHECKED_CAST") val map = valueOrDefault(param, "test_api", mapOf<RequestType, String>()) as Map<RequestType, String>
        val responseBody = map[type]
        val responseList = convertStringToMapList(responseBody)

        if (responseBody != null) {
            responses[countableId] = responseBody
        }

        val log = getLogger()
        if (VocLogger.isDebugEnabled()) {
            Log.d(log.getTag(), log.getPrefix() + "answerApi: " + type + " response: " + responseBody)
        }

        // The status code defaults to 200 on this success path.
        listener?.onResponse(countableId, type, (valueOrDefault(param, "test_response_code", 200) as Number).toInt(), responseList)
    }

    private fun replyWithError(listener: VocEngine.VocEngineListener?, type: RequestType, param: Map<String?, Any?>?, countableId: Int) {
        val error = valueOrDefault(param, "test_body", "") as String?

        val log = getLogger()
        if (VocLogger.isDebugEnabled()) {
            Log.d(log.getTag(), log.getPrefix() + "answerError: " + type + " response: " + error)
        }

        listener?.onResponse(countableId, type, (valueOrDefault(param, "test_response_code", 200) as Number).toInt(), convertStringToMapList(error))
    }

    private fun replyWithParamError(listener: VocEngine.VocEngineListener?, type: RequestType, param: Map<String?, Any?>?, countableId: Int) {
        val log = getLogger()
        if (VocLogger.isDebugEnabled()) {
            Log.d(log.getTag(), log.getPrefix() + "answerError: $type")
        }
        // Without overrides the listener gets code 400, error code -1 and the default message.
        listener?.onException(countableId, type, (valueOrDefault(param, "test_response_code", 400) as Number).toInt(), (valueOrDefault(param, "test_param_error_code", -1) as Number).toInt(), valueOrDefault(param, "test_param_error_message", "Test Default Error Message") as String)
    }

    override fun requestAccessToken(listener: VocEngine.VocEngineListener, forceAdmin: Boolean): Int {
        // forceAdmin is not used. With null parameters, only globalParams can supply test keys;
        // otherwise every lookup falls back to its default and the reply is an empty list with
        // code 200.
        return request(listener, RequestType.GET_ACCESS_TOKEN, null)
    }

    private fun convertStringToMapList(body: String?): List<Map<String, Any?>> {
        if (body == null || body.isEmpty()) {
            return emptyList()
        }

        // Wrapped so that both a single object and an array can be read
        val responseMap = ObjectMapper().readValue("{\"map\":$body}", object : TypeReference<Map<String, Any>>() {})
        val list = mutableListOf<Map<String, Any?>>()

        responseMap?.let {
            val value = it["map"] ?: return emptyList()

            if (value is ArrayList<*>) {
                list.addAll(value as List<Nothing>)
            } else {
                list.add(value as Map<String, Any?>)
            }
        }

        return list
    }

    private fun getLogger(): VocLogger {
        return logger
    }

    private fun <T> valueOrDefault(map: Map<String?, T?>?, key: String, default: T): T {
        // Gives the default when the map is null, the key is absent or the stored value is null.
        return map?.get(key) ?: default
    }
}
