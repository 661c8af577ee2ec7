/*
 * Wraps a Retrofit call so that, just before it is enqueued or executed, its request is registered
 * in RestApiAnnotations with the API method's annotations. Every other operation forwards to the
 * inner call. A clone wraps a clone of the inner call with the same annotations, so it registers
 * them too when it runs.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network

import android.util.Log

import com.samsung.android.voc.gethelp.common.libnetwork.Logger
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.RestApiAnnotations

import java.io.IOException

import okhttp3.Request
import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RestApiCall(
    private val innerCall: Call<Any>,
    private val methodAnnotations: Array<Annotation>
) : Call<Any> {
    private val logger: Logger by lazy {
        Logger().apply { tag = "RestApiCall" }
    }


    override fun enqueue(callback: Callback<Any>) {
        // Logged only when Logger.ENABLED is set; the thread name shows which thread called
        // enqueue.
        with(logger) {
            if (Logger.ENABLED) {
                Log.d(tagInfo, preLog + "enqueue. thread:${Thread.currentThread()}")
            }
        }

            // Registration comes before enqueue so it is already done when the inner call begins
            // any network work for this request.
            RestApiAnnotations.put(
                request(),
                methodAnnotations
            )

            innerCall.enqueue(callback)
    }

    override fun isExecuted(): Boolean = innerCall.isExecuted

    @Throws(IOException::class)
    override fun execute(): Response<Any> {
        with(logger) {
            if (Logger.ENABLED) {
                // The hash code tells apart Request objects across log lines.
                Log.d(tagInfo, preLog + "execute. thread:${Thread.currentThread()}, request:${request()}.${request().hashCode()}")
            }
        }

            // Registered before execute, matching enqueue, so both paths put the annotations in
            // place before the request runs.
            RestApiAnnotations.put(
                request(),
                methodAnnotations
            )
            return innerCall.execute()

    }

    /**
     * Without rewrapping, a cloned call would skip the annotation registration.
     */
    override fun clone(): Call<Any> {
            return RestApiCall(
                innerCall.clone(),
                methodAnnotations
            )
    }

    override fun cancel() = innerCall.cancel()

    override fun isCanceled(): Boolean = innerCall.isCanceled

    override fun request(): Request = innerCall.request()

    override fun timeout(): Timeout = innerCall.timeout()

}
