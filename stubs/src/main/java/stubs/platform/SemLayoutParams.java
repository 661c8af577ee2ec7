/*
 * Stand-in for the extension flags that the maker's framework adds to
 * android.view.WindowManager.LayoutParams (semAddExtensionFlags / semClearExtensionFlags).
 * android-all has no such members and a platform class can't take new ones, so callers hand the
 * params here. A plain device has no extension flags: the window manager reads none of them, so
 * setting or clearing one changes nothing.
 */
package stubs.platform;

import android.view.WindowManager;

public final class SemLayoutParams {
    private SemLayoutParams() {
    }

    public static void semAddExtensionFlags(WindowManager.LayoutParams params, int flags) {
    }

    public static void semClearExtensionFlags(WindowManager.LayoutParams params, int flags) {
    }
}
