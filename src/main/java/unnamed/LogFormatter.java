package unnamed;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Info log of a label and a value under a tag (only the member its callers use).
 */
public class LogFormatter {
    public static void logInfo(String label, String value, String tag) {
        SCareLog.info(tag, label + value);
    }
}
