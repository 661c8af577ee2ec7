/*
 * LiveData combinators built on MediatorLiveData. filter forwards only values that pass a
 * predicate, and merge combines the latest values of two sources through a function.
 */
package com.samsung.android.voc.common.extension

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

inline fun <T> LiveData<T>.filter(crossinline predicate: (T) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this, object : Observer<T> {
        override fun onChanged(value: T) {
            if (predicate(value)) {
                result.value = value
            }
        }
    })
    return result
}

fun <T, R, N> LiveData<T>.merge(target: LiveData<R>, newValue: (T, R) -> N): LiveData<N> {
    val data = MediatorLiveData<N>()
    // Each merged LiveData has its own ready flags, and each flag stays true once its source has
    // emitted.
    var sourceReady = false
    var targetReady = false
    data.addSource(this, object : Observer<T> {
        override fun onChanged(value: T) {
            sourceReady = true
            // The other side's value is read from its current LiveData value, so it may still be
            // null or stale until that side emits.
            mergePostValue(sourceReady, targetReady, data, newValue, value, target.value)
        }
    })
    data.addSource(target, object : Observer<R> {
        override fun onChanged(value: R) {
            targetReady = true
            mergePostValue(sourceReady, targetReady, data, newValue, this@merge.value, value)
        }
    })
    return data
}

// Emits only once both sources have delivered a non-null value.
private fun <T, R, N> mergePostValue(sourceReady: Boolean, targetReady: Boolean, data: MediatorLiveData<N>, function: (T, R) -> N, valueA: T?, valueB: R?) {
    // Example: source emits 1 while target is null, so nothing is set; target later emits 2,
    // giving function(1, 2).
    valueA ?: return
    valueB ?: return
    if (sourceReady && targetReady) {
        data.value = function(valueA, valueB)
    }
}
