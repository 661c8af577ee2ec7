package util;

import android.util.Log;

/**
 * Small helpers of the QR scan kit: a letterbox padding and a logged int value.
 */
public class CommonUtils {
    /** The padding on one side when a side of the given length, scaled, is centred in size. */
    public static float letterboxOffset(int length, float scale, float size, float sides) {
        return (size - length * scale) / sides;
    }

    public static void logIntValue(int value, String message, String tag) {
        Log.d(tag, message + value);
    }
}
