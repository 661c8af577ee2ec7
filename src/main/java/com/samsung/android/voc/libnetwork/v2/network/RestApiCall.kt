/*
 * Wraps a Retrofit Call so that each execute or enqueue first records the service method's
 * annotations in RestApiAnnotations, keyed by the call's request. All other operations delegate to
 * the inner call. The debug logging runs only when Logger.ENABLED is set.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.RestApiAnnotations
import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RestApiCall constructor(
    private val innerCall: Call<Any>,
    private val methodAnnotations: Array<Annotation>,
) : Call<Any> {
    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCall"
        }
    }

    override fun execute(): Response<Any> {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "execute. thread:${Thread.currentThread()}, request:${request()}.${request().hashCode()}")
        }
        // The annotations are recorded before the inner call runs, so the entry already exists
        // when the request is sent.
        RestApiAnnotations.put(request(), methodAnnotations)
        return innerCall.execute()
    }

    override fun enqueue(callback: Callback<Any>) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "enqueue. thread:${Thread.currentThread()}")
        }
        RestApiAnnotations.put(request(), methodAnnotations)
        innerCall.enqueue(callback)
    }

    /**
     * The clone shares the same annotation array, so retrying a cloned call records the same
     * annotations again.
     */
    override fun clone(): Call<Any> {
        val clonedRequest = innerCall.clone()
        return RestApiCall(clonedRequest, methodAnnotations)
    }

    override fun cancel() {
        innerCall.cancel()
    }

    override fun isCanceled(): Boolean {
        return innerCall.isCanceled
    }

    override fun isExecuted(): Boolean = innerCall.isExecuted

    override fun timeout(): okio.Timeout = innerCall.timeout()

    override fun request(): Request {
        return innerCall.request()
    }
}
