/*
 * Receives a call's outcome: onSuccess with a Retrofit Response, or onFail with a status code and
 * a throwable.
 */
package com.samsung.android.voc.common.network.retrofit

import retrofit2.Response

interface CoroutineLifecycleCallback <T> {
    fun onSuccess(statusCode: Int, response: Response<T>)
    fun onFail(statusCode: Int, throwable: Throwable)
}
