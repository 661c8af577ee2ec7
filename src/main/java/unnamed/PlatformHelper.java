package unnamed;

import android.os.Build;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Platform and log helpers (only the members their callers use).
 */
public class PlatformHelper {

    /** Whether the platform asks for dangerous permissions at run time (Android 6.0 and later). */
    public static boolean asksPermissionsAtRunTime() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /** Logs a message and its detail under the tag. */
    public static void logWithDetail(String message, String detail, String tag) {
        SCareLog.d(tag, message + detail);
    }
}
