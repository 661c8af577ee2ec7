package unnamed

import androidx.lifecycle.MutableLiveData

/** A LiveData that events are emitted to from any thread; observers get them on the main thread. */
class EventLiveData<T> : MutableLiveData<T>() {
    fun emit(value: T) = postValue(value)
}
