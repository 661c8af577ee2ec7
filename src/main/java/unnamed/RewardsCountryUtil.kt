package unnamed

import android.content.Context
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil

/** The rewards service's country rules, against the support list the server gave. */
object RewardsCountryUtil {
    @JvmStatic
    fun isSupportedCountry(country: String): Boolean =
        PropertyPlainUtil.getInstance().getSupportCountry().split(",").contains(country)

    /** This version holds no carrier table: no carrier is excluded. */
    @JvmStatic
    fun isUnsupportedCarrier(context: Context, country: String): Boolean = false

    /** The country differs from the one the member joined in. */
    @JvmStatic
    fun isCountryChanged(context: Context, country: String): Boolean =
        RewardsConfig.getInstance().getJoinedCountry().let { it.isNotEmpty() && it != country }
}
