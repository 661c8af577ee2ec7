/*
 * Answers whether a network is available, as the shared Util reports it.
 */
package unnamed

import com.samsung.android.voc.common.util.Util

object NetworkState {
    @JvmStatic
    fun isAvailable(): Boolean = Util.isNetworkAvailable()
}
