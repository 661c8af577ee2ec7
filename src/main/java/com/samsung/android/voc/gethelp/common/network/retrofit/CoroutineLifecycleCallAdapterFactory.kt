/*
 * Retrofit factory that hands out CoroutineCallEventHandleCallAdapter for service methods
 * returning CoroutineLifecycleCall. For any other return type it returns null, so Retrofit moves
 * on to its next factory.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CoroutineLifecycleCallAdapterFactory(
    private val enableCancel: Boolean = true
) : CallAdapter.Factory() {

    override fun get(
        returnType: Type?,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        if (returnType == null) {
            return null
        }
        if (getRawType(returnType) != CoroutineLifecycleCall::class.java) {
            return null
        }
        // A raw CoroutineLifecycleCall without a type argument is rejected, because the body type
        // is read from that argument.
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Call must be have generic type")
        }
        // For CoroutineLifecycleCall<User>, the upper bound of argument 0 is User, the type the
        // converter must parse.
        return CoroutineCallEventHandleCallAdapter<Any>(
            getParameterUpperBound(0, returnType),
            enableCancel
        )
    }
}
