package unnamed

import io.reactivex.functions.Consumer

/** Hands each value of a stream to its function. [kind] is the form of the app's merged consumer class the caller names. */
class FunctionConsumer<T>(private val function: (T) -> Unit, val kind: Int) : Consumer<T> {
    override fun accept(value: T) = function(value)
}
