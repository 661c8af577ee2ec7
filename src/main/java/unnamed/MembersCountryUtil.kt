package unnamed

import com.samsung.android.rewards.common.utils.isSupportCountryOnThisDevice
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.rewards.common.utils.getMembersCountry as configurationCountry

/** The members configuration's country and whether rewards may run for a country on this device. */
object MembersCountryUtil {
    @JvmStatic
    fun getMembersCountry(): String? = configurationCountry()

    @JvmStatic
    fun isSupportedCountry(country: String): Boolean =
        isSupportCountryOnThisDevice(ContextProvider.getContext(), country)
}
