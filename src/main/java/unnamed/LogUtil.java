package unnamed;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Log helpers the callers use with a tag (only the members their callers use); writes through
 * SCareLog.
 */
public class LogUtil {

    public static void log(String tag, String message) {
        SCareLog.log(tag, message);
    }

    public static void debug(String tag, String message) {
        SCareLog.debug(tag, message);
    }

    public static void debug(String tag, String message, Throwable t) {
        SCareLog.d(tag, message, t);
    }

    public static void info(String tag, String message) {
        SCareLog.info(tag, message);
    }

    public static void error(String tag, Throwable t) {
        SCareLog.e(tag, String.valueOf(t.getMessage()), t);
    }

    public static void e(String tag, Throwable t) {
        SCareLog.e(tag, String.valueOf(t.getMessage()), t);
    }

    /** The prefix goes before the message, as the callers' Logger writes it. */
    public static void v(String prefix, String message, String tag) {
        SCareLog.v(tag, prefix + message);
    }

    public static void logWithValue(int value, String message, String tag) {
        SCareLog.log(tag, message + value);
    }

    public static void logConcat(String message, String value, String tag) {
        SCareLog.log(tag, message + value);
    }
}
