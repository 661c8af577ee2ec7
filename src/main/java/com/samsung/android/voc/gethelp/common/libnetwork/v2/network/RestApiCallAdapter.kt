/*
 * Wraps each call from the next Retrofit adapter in a RestApiCall that carries the service
 * method's annotations, and reports that adapter's response type unchanged.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import retrofit2.Call
import retrofit2.CallAdapter

internal class RestApiCallAdapter(
    private val innerAdapter: CallAdapter<Any, Call<Any>>,
    private val annotations: Array<Annotation>
): CallAdapter<Any, Call<Any>> {

    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    override fun adapt(call: Call<Any>): Call<Any> {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "adapt. call:$call, thread:${Thread.currentThread()}")
        }
        // The inner adapter runs first, so RestApiCall wraps the already adapted call, not the raw
        // one.
        val inner = innerAdapter.adapt(call)
        return RestApiCall(inner, annotations)
    }

    override fun responseType() = innerAdapter.responseType()
}
