/*
 * Puts RestApiCallAdapter into Retrofit's adapter chain. For each service method it asks Retrofit
 * for the adapter after this one, wraps it and passes along the method's annotations.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.util.Log
import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

internal class RestApiCallAdapterFactory: CallAdapter.Factory() {

    private val logger by lazy {
        Logger().apply {
            tag = "RestApiCallAdapterFactory"
        }
    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *> {
        // Passing this factory skips it in the lookup, so it never returns itself. If no later
        // adapter accepts the type, Retrofit throws here.
        val inner = retrofit.nextCallAdapter(this, returnType, annotations)
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "get. returnType:$returnType, annotations:${annotations.contentToString()}, adapter:$inner, thread:${Thread.currentThread()}")
        }

        // These casts only change static types, so no runtime check happens at this point.
        @Suppress("UNCHECKED_CAST")
        val inner2 = inner as CallAdapter<Any, Call<Any>>
        return RestApiCallAdapter(inner2, annotations as Array<Annotation>)
    }
}
