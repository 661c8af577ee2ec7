/*
 * Adds LiveData helpers: map delegates to the lifecycle library's map, and filter forwards only
 * values passing the predicate, logging rejected ones when Logger.ENABLED is set.
 */
package com.samsung.android.rewards.common.extension

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map as lifecycleMap
import com.samsung.android.voc.data.util.Logger

fun <X, Y> LiveData<X>.map(func: (X) -> Y): LiveData<Y> {
    return this.lifecycleMap(func)
}

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    // A rejected value is not emitted, so observers keep the last accepted one.
    return MediatorLiveData<T>().also { mediator ->
        mediator.addSource(this) { data ->
            if (predicate(data)) mediator.value = data
            else {
                if (Logger.ENABLED) {
                    Log.d(Logger.buildTag("LiveData.filter"), "onChanged. data($data) is filtered")
                }
            }
        }
    }
}
