package unnamed

import androidx.lifecycle.Observer

/**
 * The coupon screens' observer: hands each value to its function. [kind] is the form of the
 * app's merged observer class the callers name; every form they use forwards the value.
 */
class FunctionObserver<T>(private val function: (T) -> Unit, val kind: Int) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
