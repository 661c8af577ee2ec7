package unnamed

import androidx.lifecycle.Observer

/** An observer that hands each value to its handler. */
class ObserverAdapter<T>(private val id: Int, private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = handler(value)
}
