package unnamed

import android.content.Context
import com.samsung.android.rewards.common.network.UrlManager
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil

/** The rewards server a country is served from and the country data kept for it. */
object RewardsServerUtil {
    /** The country the member joined in, when it is not the given one. */
    @JvmStatic
    fun getOldCountry(context: Context, country: String): String? =
        RewardsConfig.getInstance().getJoinedCountry().takeIf { it.isNotEmpty() && it != country }

    /** Drops the server chosen for the old country, so the next request works it out again. */
    @JvmStatic
    fun clearCountry(country: String) {
        PropertyPlainUtil.getInstance().setServerUrl("")
        UrlManager.clearURL()
    }

    @JvmStatic
    fun getRemoteServerUrl(context: Context): String = UrlManager.getBaseURL(context)
}
