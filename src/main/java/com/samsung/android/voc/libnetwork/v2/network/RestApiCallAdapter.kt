/*
 * Retrofit call adapter that adapts a call with the delegate adapter and then wraps the result in
 * RestApiCall along with the service method's annotations. The response type comes unchanged from
 * the delegate.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class RestApiCallAdapter constructor(
    private val innerAdapter: CallAdapter<Any, Call<Any>>,
    private val annotations: Array<Annotation>,
) : CallAdapter<Any, Call<Any>> {
    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    /**
     * The delegate adapts the call first, so RestApiCall wraps whatever Call that adapter returns.
     */
    override fun adapt(call: Call<Any>): Call<Any> {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "adapt. call:$call, thread:${Thread.currentThread()}")
        }
        return RestApiCall(
            innerCall = innerAdapter.adapt(call),
            methodAnnotations = annotations,
        )
    }

    override fun responseType(): Type {
        return innerAdapter.responseType()
    }
}
