package unnamed;

import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.data.device.DeviceInfo;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

/**
 * Device form facts read by the get-help support types (only the members their callers use).
 */
public class DeviceUtil {

    public static boolean isTablet() {
        return SecUtilityWrapper.isTabletDevice();
    }

    /** Desktop (DeX) mode of the running application's display. */
    public static boolean isDesktop() {
        return SecUtilityWrapper.isDexMode(BaseApplication.Companion.getInstance());
    }

    /** A foldable device (fold or flip). */
    public static boolean isFoldableDevice(android.content.Context context) {
        return SecUtilityWrapper.isFoldDevice() || SecUtilityWrapper.isFlipDevice();
    }

    /** The user's device as the text chat names it: its model name. */
    public static String getUserDevice() {
        return DeviceInfo.getModelName();
    }
}
