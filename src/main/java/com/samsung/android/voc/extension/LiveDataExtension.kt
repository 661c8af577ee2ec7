/*
 * Adds LiveData operators: map and distinctUntilChanged delegate to the lifecycle library, filter
 * forwards only values passing a predicate, and merge combines two sources into one.
 */
package com.samsung.android.voc.extension

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.distinctUntilChanged as lifecycleDistinctUntilChanged
import androidx.lifecycle.map as lifecycleMap

import com.samsung.android.voc.data.util.Logger

fun <X, Y> LiveData<X>.map(func: (X) -> Y): LiveData<Y> =
    lifecycleMap(func)

inline fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> = lifecycleDistinctUntilChanged()

/**
 * Rejected values are dropped, so the result keeps its last accepted value; the predicate may
 * receive null.
 */
inline fun <T> LiveData<T>.filter(crossinline predicate: (T?) -> Boolean): LiveData<T> =
    MediatorLiveData<T>().also {
        it.addSource(this) { v ->
            if (predicate(v)) {
                it.value = v
            }
        }
    }

fun <T, R, N> LiveData<T>.merge(target: LiveData<R>, newValue: (T, R) -> N): LiveData<N> =
    MediatorLiveData<N>().also {
        // These flags record that each source has emitted through the mediator; a non-null value
        // read through .value alone does not count.
        var sourceReady = false
        var targetReady = false

        // Emits only once both sources have delivered a non-null value
        fun postValue(source: T?, target: R?) {
            if (source != null && target != null && sourceReady && targetReady) {
                it.value = newValue(source, target)
            } else {
                if (Logger.ENABLED) {
                    Log.d(Logger.buildTag("LiveData.merge"), "may not ready yet. source:${sourceReady}, target:${targetReady}")
                }
            }
        }

        it.addSource(this) {
            sourceReady = true
            postValue(it, target.value)
        }
        it.addSource(target) {
            targetReady = true
            // Here value is the receiver's current value, while it is target's new value,
            // shadowing the mediator.
            postValue(value, it)
        }
    }
