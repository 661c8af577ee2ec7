package unnamed

import android.content.Context
import com.samsung.android.rewards.common.utils.clearCurrentCountry
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.rewards.common.utils.property.PropertyUtil

/** The rewards home's data kept for a country (lists, times, server URL). */
object GeneralDataCache {
    @JvmStatic
    fun clear(context: Context) = PropertyPlainUtil.getInstance(context).clearDataCountryChanged()
}

/** The country read from the members configuration and cached. */
object MembersDataCache {
    @JvmStatic
    fun clear(context: Context) = clearCurrentCountry()
}

/** The service's state of the old country: its server and environment. */
object ServiceDataCache {
    @JvmStatic
    fun clear(context: Context) = RewardsServerUtil.clearCountry("")
}

/** The member's ids and tokens. */
object UserDataCache {
    @JvmStatic
    fun clear(context: Context) = PropertyUtil.getInstance(context).clearAllUserData()
}
