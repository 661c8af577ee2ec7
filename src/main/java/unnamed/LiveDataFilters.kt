package unnamed

import androidx.lifecycle.LiveData

/** The values of a LiveData that a predicate lets through, as the view models call it. */
object LiveDataFilters {
    fun <T> filter(source: LiveData<T>, predicate: (T) -> Boolean): LiveData<T> = source.filter(predicate)
}
