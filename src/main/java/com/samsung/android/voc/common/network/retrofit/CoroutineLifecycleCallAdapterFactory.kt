/*
 * Claims only those service methods whose return type is CoroutineLifecycleCall<X>. For any other
 * type it returns null, so Retrofit tries other factories. enableCancel defaults to true and is
 * passed to each adapter.
 */
package com.samsung.android.voc.common.network.retrofit

import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class CoroutineLifecycleCallAdapterFactory(private val enableCancel: Boolean = true) :
    CallAdapter.Factory() {
    override fun get(
        returnType: Type?,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (returnType == null) {
            return null
        }
        return if (getRawType(returnType) == CoroutineLifecycleCall::class.java) {
            // A raw CoroutineLifecycleCall with no type argument is rejected with an exception.
            if (returnType !is ParameterizedType) throw IllegalStateException("Call must be have generic type")
            // Takes the upper bound of the first type argument, so CoroutineLifecycleCall<out Foo>
            // yields Foo as the response type.
            val responseType = getParameterUpperBound(0, returnType)
            CoroutineCallEventHandleCallAdapter<Any>(
                responseType,
                enableCancel
            )
        } else {
            null
        }
    }
}
