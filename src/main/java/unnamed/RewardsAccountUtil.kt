package unnamed

import android.content.Context

/** The member's rewards account: the country the member uses rewards in, and whether they can leave. */
object RewardsAccountUtil {
    @JvmStatic
    fun getCountryCode(context: Context): String? = RewardsConfig.getInstance().getLastCountry().ifEmpty { null }

    /** Only a member who has joined can leave rewards. */
    @JvmStatic
    fun isQuitAvailable(context: Context): Boolean = RewardsConfig.getInstance().isJoined()
}
