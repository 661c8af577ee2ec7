package unnamed

import android.content.Context
import com.samsung.android.voc.data.device.DeviceInfo

/** The device helpers the forum and the loyalty clients call under this name; each answers from the app's own device info. */
class DeviceUtils {
    companion object {
        @JvmStatic
        fun getModel(): String = DeviceInfo.modelName

        @JvmStatic
        fun getDeviceUid(context: Context): String = DeviceInfo.getUUID(context)

        @JvmStatic
        fun getDeviceModel(): String = DeviceInfo.modelName

        @JvmStatic
        fun getCsc(): String = DeviceInfo.csc ?: ""

        @JvmStatic
        fun getMcc(context: Context): String = DeviceInfo.getMCC(context)

        @JvmStatic
        fun getMnc(context: Context): String = DeviceInfo.getMNC(context)
    }
}
