package com.samsung.android.voc.gethelp.common.network.retrofit

import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Runs the wrapped Retrofit call and hands its outcome to a [CoroutineLifecycleCallback]:
 * every answer (any status) to onSuccess, a failure to onFail. cancel() reaches the call only
 * when [enableCancel] is set.
 */
class CoroutineLifecycleCallImpl<T>(
    private val call: Call<T>,
    private val enableCancel: Boolean
) : CoroutineLifecycleCall<T> {

    override fun enqueue(callback: CoroutineLifecycleCallback<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                callback.onSuccess(response.code(), response)
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                callback.onFail((t as? HttpException)?.code() ?: 0, t)
            }
        })
    }

    override fun cancel() {
        if (enableCancel) {
            call.cancel()
        }
    }
}
