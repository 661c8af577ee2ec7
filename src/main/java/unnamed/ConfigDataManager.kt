package unnamed

import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager

/** The configuration the program holds (the get-help data's), as the older text chat screen reads it. */
class ConfigDataManager {
    val configData: ConfigurationData?
        get() = ConfigurationDataManager.getInstance().data
}
