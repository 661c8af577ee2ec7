/*
 * Receives the outcome of a CoroutineLifecycleCall: onSuccess gets the Retrofit Response, which
 * may hold an error status, and onFail gets a status code and a throwable.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

import retrofit2.Response

interface CoroutineLifecycleCallback<T> {
    fun onSuccess(statusCode: Int, response: Response<T>)
    fun onFail(statusCode: Int, throwable: Throwable)
}
