package unnamed

import com.samsung.android.rewards.common.network.UrlManager

/** The rewards server the device is set to. */
object ServerConfig {
    @JvmStatic
    fun isStaging(): Boolean = UrlManager.isSTG()
}
