package unnamed

import com.samsung.android.voc.common.libnetwork.util.NetworkUtils

object NetworkState {
    @JvmStatic
    fun isAvailable(): Boolean = NetworkUtils.isNetworkAvailable()
}
