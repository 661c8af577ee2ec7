/*
 * Lets the next Retrofit call adapter do the adapting, then wraps its result in a RestApiCall that
 * carries the service method's annotations.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import com.samsung.android.voc.common.libnetwork.Logger
import retrofit2.Call
import retrofit2.CallAdapter
import java.lang.reflect.Type

class RestApiCallAdapter(
    private val innerAdapter: CallAdapter<Any, Call<Any>>,
    private val annotations: Array<Annotation>
) : CallAdapter<Any, Call<Any>> {

    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    /**
     * The response type comes unchanged from the inner adapter, so body conversion is unaffected.
     */
    override fun responseType(): Type = innerAdapter.responseType()
    override fun adapt(call: Call<Any>): Call<Any> {
        logger.d {
            "adapt. call:${call}, thread:${Thread.currentThread()}"
        }
        val innerCall = innerAdapter.adapt(call)
        return RestApiCall(
            innerCall = innerCall,
            methodAnnotations = annotations
        )
    }
}
