package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The workers that requests run on. */
object DispatcherPool {
    @JvmStatic
    val worker: CoroutineDispatcher get() = Dispatchers.IO
}
