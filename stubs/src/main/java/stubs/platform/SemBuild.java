/*
 * Stand-in for Build.VERSION.SEM_PLATFORM_INT, a field the maker's framework adds to
 * android.os.Build.VERSION (android-all has none, and a platform class can't take new members,
 * so callers read it here). A plain device has no such platform version: 0.
 */
package stubs.platform;

import android.os.Build;

public final class SemBuild {
    public static final int SEM_PLATFORM_INT = readPlatformInt();
    /** Build.VERSION.SEM_INT, the maker's SDK version: 0 on a plain device. */
    public static final int SEM_INT = readInt("SEM_INT");

    private SemBuild() {
    }

    private static int readInt(String name) {
        try {
            return Build.VERSION.class.getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    private static int readPlatformInt() {
        try {
            return Build.VERSION.class.getField("SEM_PLATFORM_INT").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
