/*
 * Wraps each Retrofit Call in CoroutineLifecycleCallImpl with the cancel flag, and reports the
 * element type picked by the factory as the body type Retrofit converts.
 */
package com.samsung.android.voc.common.network.retrofit

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class CoroutineCallEventHandleCallAdapter<R>(
    private val responseType: Type,
    private val enableCancel: Boolean
) : CallAdapter<R, CoroutineLifecycleCall<R>> {
    override fun adapt(call: Call<R>): CoroutineLifecycleCall<R> =
        CoroutineLifecycleCallImpl(call, enableCancel)

    override fun responseType(): Type = responseType
}
