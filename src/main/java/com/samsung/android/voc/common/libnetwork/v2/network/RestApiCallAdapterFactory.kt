/*
 * A Retrofit call adapter factory that, for each service method, asks Retrofit for the next
 * adapter after itself and wraps that adapter together with the method's annotations.
 */
package com.samsung.android.voc.common.libnetwork.v2.network

import com.samsung.android.voc.common.libnetwork.Logger
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.Type

class RestApiCallAdapterFactory : CallAdapter.Factory() {

    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Passing this factory as the skip point stops Retrofit from handing back this same
        // factory and recursing.
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations)
        logger.d {
            "get. returnType:$returnType, annotations:$returnType, adapter:$adapter, thread:${Thread.currentThread()}"
        }
        return RestApiCallAdapter(
            innerAdapter = adapter as CallAdapter<Any, Call<Any>>,
            annotations = annotations
        )
    }
}
