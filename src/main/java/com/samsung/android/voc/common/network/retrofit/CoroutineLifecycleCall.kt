/*
 * A callback-based call: enqueue reports the outcome to a CoroutineLifecycleCallback, and cancel
 * aborts it.
 */
package com.samsung.android.voc.common.network.retrofit

interface CoroutineLifecycleCall<T> {
    fun enqueue(callback: CoroutineLifecycleCallback<T>)
    fun cancel()
}
