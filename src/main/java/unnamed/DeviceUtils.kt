package unnamed

import android.content.Context
import com.samsung.android.voc.data.device.DeviceInfo

/** The device helpers the forum calls under this name; each answers from the app's own device info. */
class DeviceUtils {
    companion object {
        @JvmStatic
        fun getModel(): String = DeviceInfo.modelName

        @JvmStatic
        fun getDeviceUid(context: Context): String = DeviceInfo.getUUID(context)
    }
}
