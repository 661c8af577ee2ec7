/*
 * Observes LiveData with a lifecycle owner and skips a null LiveData; one form takes an Observer,
 * the other a plain lambda.
 */
package com.samsung.android.voc.common.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

inline fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, observer: Observer<T>) {
    liveData?.observe(this, observer)
}

fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>?, observer: (T) -> Unit) {
    liveData?.observe(owner) { observer(it) }
}
