/*
 * Stand-in for Configuration.semDisplayDeviceType, a field the maker's framework adds to
 * android.content.res.Configuration (android-all has none, and a platform class can't take new
 * members, so callers hand the configuration here). 0 is the main display, 5 the cover display;
 * a plain device has only its main display: 0.
 */
package stubs.platform;

import android.content.res.Configuration;

public final class SemConfiguration {
    private SemConfiguration() {
    }

    public static int semDisplayDeviceType(Configuration configuration) {
        try {
            return Configuration.class.getField("semDisplayDeviceType").getInt(configuration);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
