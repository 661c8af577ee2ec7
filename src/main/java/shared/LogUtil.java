package shared;

import android.util.Log;

/**
 * Logs a message followed by its value.
 */
public class LogUtil {
    public static void logValue(String message, String value, String tag) {
        Log.d(tag, message + value);
    }
}
