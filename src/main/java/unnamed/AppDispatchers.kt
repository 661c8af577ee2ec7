package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the coupon screens run their requests on. */
object AppDispatchers {
    @JvmField
    val IO: CoroutineDispatcher = Dispatchers.IO

    fun io(): CoroutineDispatcher = IO
}
