/*
 * Both checks read the ranking-display flag of the configuration data manager on every call,
 * through one shared instance, so nothing is cached.
 */
package unnamed

import com.samsung.android.voc.data.common.GlobalDataManager
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.config.ConfigurationDataManager

/** Whether members' levels (ranks) are shown: the community's category data says so. */
class LevelConfig private constructor() {
    /**
     * The cast throws if the manager under CONFIGURATION_DATA is not a ConfigurationDataManager.
     */
    fun isLevelEnabled(): Boolean =
        (GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA) as ConfigurationDataManager)
            .isRankingDisplay()

    fun isLevelVisible(): Boolean = isLevelEnabled()

    companion object {
        private val INSTANCE = LevelConfig()

        @JvmStatic
        fun getInstance(): LevelConfig = INSTANCE
    }
}
