/*
 * Retrofit call adapter factory that adds annotation tracking on top of whichever adapter would
 * otherwise handle the method. It delegates the real adaptation and wraps the result, so the
 * service method's annotations travel with each call it creates.
 */
package com.samsung.android.voc.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.data.util.Logger
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class RestApiCallAdapterFactory : CallAdapter.Factory() {
    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): CallAdapter<*, *> {
        // nextCallAdapter searches only the factories registered after this one, which prevents
        // this factory from returning itself. Retrofit throws if none of them can handle the
        // return type.
        val adapter = retrofit.nextCallAdapter(this, returnType, annotations)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "get. returnType:${returnType}, annotations:${annotations.contentToString()}, adapter:$adapter, thread:${Thread.currentThread()}")
        }
        @Suppress("UNCHECKED_CAST")
        return RestApiCallAdapter(adapter as CallAdapter<Any, Call<Any>>, annotations as Array<Annotation>)
    }
}
