package unnamed

import com.samsung.android.voc.data.device.DeviceInfo

/** The platform facts the forum calls under this name, from the app's own device info. */
object PlatformInfo {
    @JvmStatic
    fun getAndroidVersion(): String = DeviceInfo.androidVersion
}
