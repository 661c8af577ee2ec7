/*
 * Adapts a Retrofit Call into a CoroutineLifecycleCall by wrapping it in
 * CoroutineLifecycleCallImpl together with the enableCancel flag. responseType reports the body
 * type that Retrofit's converter must produce, as resolved by the factory.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

class CoroutineCallEventHandleCallAdapter<R>(
    private val responseType: Type,
    private val enableCancel: Boolean
) : CallAdapter<R, CoroutineLifecycleCall<R>> {
    override fun responseType(): Type {
        return this.responseType
    }

    override fun adapt(call: Call<R>): CoroutineLifecycleCall<R> {
        return CoroutineLifecycleCallImpl(call, enableCancel)
    }
}
