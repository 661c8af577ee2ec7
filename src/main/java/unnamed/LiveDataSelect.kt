package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.samsung.android.voc.common.extension.merge

/** What [selector] picks of each value of [source]; a value it picks nothing of (null) is skipped. */
fun <T, R> combine(source: LiveData<T>, selector: (T) -> R?): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(source) { value -> selector(value)?.let { result.value = it } }
    return result
}

/** Each value of this LiveData or the other, with the other's latest, turned by [newValue] once both have one. */
fun <T, R, N> LiveData<T>.combine(other: LiveData<R>, newValue: (T, R) -> N): LiveData<N> = merge(other, newValue)
