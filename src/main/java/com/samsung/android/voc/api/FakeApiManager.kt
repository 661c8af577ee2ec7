/*
 * Stands in for the network ApiManager by answering each request from test values carried in the
 * request's own parameter map. request hands out a new transaction id under a lock. It then
 * launches a coroutine on the given scope and dispatcher that may wait, stores the raw "test_body"
 * string for getResponse, and switches to the main thread to call the listener's onException or
 * onServerResponse. Response bodies reach the listener parsed by convertStringToMapList into a
 * list of maps.
 */
package com.samsung.android.voc.api

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.samsung.android.voc.libnetwork.network.vocengine.VocEngine
import java.net.HttpURLConnection
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FakeApiManager(
    private val scope: CoroutineScope = GlobalScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ApiManager {

    @Volatile
    var transactionId = 0

    private val transactionResponseMap: MutableMap<Int, String> = ConcurrentHashMap()

    private var mockParam = emptyMap<String, Any>()

    /**
     * Returns the value under key, or defValue when the map is null or has no such key.
     */
    private fun <T : Any> Map<String, Any>?.param(key: String, defValue: T): T = this?.get(key) as? T ?: defValue

    fun convertStringToMapList(response: String?): List<Map<String, Any?>> {
        if (response.isNullOrEmpty()) return emptyList()
        // Wrapping the body as the value of one key lets both a JSON array and a single JSON
        // object parse, e.g. "[{},{}]" yields a two-element list and "{}" a one-element list.
        val contentMap = ObjectMapper().readValue("{\"map\":$response}", object : TypeReference<Map<String, Any?>>() {})

        val resultList = mutableListOf<Map<String, Any?>>()
        if (contentMap == null) return resultList
        when (val item = contentMap["map"] ?: return emptyList()) {
            is ArrayList<*> -> resultList.addAll(item as ArrayList<Map<String, Any?>>)
            else -> resultList.add(item as Map<String, Any?>)
        }

        return resultList
    }

    override fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>?
    ): Int {
        val params = if (mockParam.isNotEmpty()) mockParam else parameterMap
        val withError = params.param("test_with_error", false)
        val withDelay = params.param("test_with_delay", -1L)
        // The lock gives concurrent callers distinct ids; the first call returns 1.
        val id = synchronized(this) { ++transactionId }
        scope.launch(dispatcher) {
            if (withDelay > 0) delay(withDelay)
            // Stored before the listener is called, in both the error and success branches, so
            // getResponse(id) inside the callback finds the body.
            transactionResponseMap[id] = params.param("test_body", "")
            withContext(Dispatchers.Main) {
                if (withError) {
                    listener?.onException(
                        id,
                        requestType,
                        params.param("test_response_code", HttpURLConnection.HTTP_BAD_REQUEST),
                        params.param("test_param_error_code", -1),
                        params.param("test_param_error_message", "Test Default Error Message")
                    )
                } else {
                    val responseStr = params.param("test_body", "")
                    listener?.onServerResponse(
                        id,
                        requestType,
                        params.param("test_response_code", HttpURLConnection.HTTP_OK),
                        convertStringToMapList(responseStr)
                    )
                }
            }
        }
        // Returned at once; the listener is only called later from the launched coroutine.
        return id
    }

    /**
     * cacheEnable has no effect here.
     */
    override fun request(
        listener: VocEngine.IListener?,
        requestType: VocEngine.RequestType?,
        parameterMap: Map<String, Any>?,
        cacheEnable: Boolean
    ): Int =
        request(listener, requestType, parameterMap)

    override fun cancelRequest(transactionID: Int) {}

    override fun clear() {}

    override fun getResponse(transactionID: Int): String? {
        return transactionResponseMap[transactionID]
    }

    override fun discardAllRequestsFrom(listener: VocEngine.IListener) {
    }
}
