package unnamed

import com.samsung.android.voc.data.configmode.Config
import com.samsung.android.voc.data.device.DeviceInfo

/** The config mode's values (the developer settings), as the device info holds them. */
object ConfigUtil {
    @JvmStatic
    fun getValue(config: Config): String? =
        DeviceInfo.getConfig(com.samsung.android.voc.data.device.Config.valueOf(config.name))
}
