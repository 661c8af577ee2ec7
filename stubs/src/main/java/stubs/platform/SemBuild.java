/*
 * Stand-in for Build.VERSION.SEM_PLATFORM_INT, a field the maker's framework adds to
 * android.os.Build.VERSION (android-all has none, and a platform class can't take new members,
 * so callers read it here). A plain device has no such platform version: 0.
 */
package stubs.platform;

import android.os.Build;

public final class SemBuild {
    public static final int SEM_PLATFORM_INT = readPlatformInt();

    private SemBuild() {
    }

    private static int readPlatformInt() {
        try {
            return Build.VERSION.class.getField("SEM_PLATFORM_INT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
