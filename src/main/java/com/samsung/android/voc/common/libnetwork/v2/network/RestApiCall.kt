/*
 * Wraps a Retrofit call so that, just before it runs, the service method's annotations are
 * recorded for its request through RestApiAnnotations. All other Call methods forward to the inner
 * call unchanged.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import com.samsung.android.voc.common.libnetwork.Logger
import com.samsung.android.voc.common.libnetwork.v2.network.api.annotation.RestApiAnnotations
import okhttp3.Request
import okio.Timeout
import retrofit2.Call

internal class RestApiCall(
    private val innerCall: Call<Any>,
    private val methodAnnotations: Array<Annotation>
) : Call<Any> {

    /**
     * The logger is created only on first use.
     */
    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCall"
        }
    }

    override fun request(): Request = innerCall.request()
    /**
     * A clone carries the same annotations, so a copy that is run again still records them when it
     * is executed or enqueued.
     */
    override fun clone(): Call<Any> {
        val call = innerCall.clone()
        return RestApiCall(call, methodAnnotations)
    }
    override fun isCanceled(): Boolean = innerCall.isCanceled
    override fun isExecuted(): Boolean = innerCall.isExecuted
    override fun timeout(): Timeout = innerCall.timeout()
    override fun cancel() = innerCall.cancel()
    override fun execute(): retrofit2.Response<Any> {
        logger.d {
            "execute. thread:${Thread.currentThread()}, request:${request()}.${request().hashCode()}"
        }
        // put api services method annotation to request tag
        val request = request()
        RestApiAnnotations.put(request = request, annotations = methodAnnotations)

        val call = innerCall.execute()

        return call
    }
    override fun enqueue(callback: retrofit2.Callback<Any>) {
        logger.d {
            "enqueue. thread:${Thread.currentThread()}"
        }
        // put api services method annotation to request tag
        val request = request()
        RestApiAnnotations.put(request = request, annotations = methodAnnotations)

        innerCall.enqueue(callback)
    }
}
