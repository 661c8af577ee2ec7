package unnamed

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The coroutine dispatchers the view models and repositories run their work on. */
open class DispatcherProvider @Inject constructor() {
    open val io: CoroutineDispatcher get() = Dispatchers.IO
    open val main: CoroutineDispatcher get() = Dispatchers.Main
    open val default: CoroutineDispatcher get() = Dispatchers.Default

    fun io(): CoroutineDispatcher = io

    fun main(): CoroutineDispatcher = main
}
