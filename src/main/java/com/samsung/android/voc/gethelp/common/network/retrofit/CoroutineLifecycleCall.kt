/*
 * The call type returned by service methods: enqueue starts it with a callback, and cancel stops
 * it.
 */
package com.samsung.android.voc.gethelp.common.network.retrofit

interface CoroutineLifecycleCall<T> {
    fun enqueue(callback: CoroutineLifecycleCallback<T>)
    fun cancel()

}
