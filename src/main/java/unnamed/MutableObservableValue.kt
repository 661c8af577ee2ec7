package unnamed

import androidx.lifecycle.MutableLiveData

/** A value that observers watch and that any thread updates (an inbox type's times, the inbox tab's state). */
class MutableObservableValue<T>(initial: T) : MutableLiveData<T>(initial) {
    /** Sets the value on the main thread, posts it from any other. */
    fun update(newValue: T) {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) value = newValue else postValue(newValue)
    }
}
