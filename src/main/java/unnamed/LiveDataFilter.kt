package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map

/** The values of this LiveData that the predicate lets through. */
fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val result = MediatorLiveData<T>()
    result.addSource(this) { if (predicate(it)) result.value = it }
    return result
}

/** The values of the source that the predicate lets through. */
@JvmName("filterSource")
fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> = source.filter(predicate)

/** Observes the values of this LiveData that are not null. */
fun <T> LiveData<T>.observeNonNull(owner: LifecycleOwner, observer: (T) -> Unit) {
    observe(owner) { if (it != null) observer(it) }
}

/** This LiveData's values, each turned by the function. */
fun <X, Y> LiveData<X>.transform(function: (X) -> Y): LiveData<Y> = map(function)
