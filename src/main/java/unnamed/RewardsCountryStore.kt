package unnamed

import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil
import com.samsung.android.voc.common.context.ContextProvider

/** Keeps the country the rewards start-up resolved: the last country and the current one. */
object RewardsCountryStore {
    @JvmStatic
    fun update(country: String) {
        RewardsConfig.getInstance().setLastCountry(country)
        PropertyPlainUtil.getInstance(ContextProvider.getContext()).setCurrentCountry(country)
    }
}
