package unnamed;

import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

/**
 * Device facts read by the config and the usability log (only the members their callers use).
 */
public class DeviceInfoUtils {

    public static boolean isTablet() {
        return SecUtilityWrapper.isTabletDevice();
    }

    /** The device's model name. */
    public static String getModelName() {
        return com.samsung.android.voc.data.device.DeviceInfo.getModelName();
    }
}
