package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/** What [selector] picks of each value of [source]; a value it picks nothing of (null) is skipped. */
fun <T, R> combine(source: LiveData<T>, selector: (T) -> R?): LiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(source) { value -> selector(value)?.let { result.value = it } }
    return result
}
