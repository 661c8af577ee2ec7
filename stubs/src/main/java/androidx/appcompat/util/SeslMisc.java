/*
 * Stands in for the maker's appcompat fork (SESL) class androidx.appcompat.util.SeslMisc, which no
 * registry serves: the theme checks the fork's theme resources call.
 */
package androidx.appcompat.util;

import android.content.Context;
import android.provider.Settings;
import android.util.TypedValue;

public class SeslMisc {
    /** The theme's isLightTheme attribute (appcompat's light themes set it). */
    public static boolean isLightTheme(Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true)
                && value.data != 0;
    }

    /** True unless the device's theme store has a theme package applied. */
    public static boolean isDefaultTheme(Context context) {
        String themePackage = Settings.System.getString(context.getContentResolver(),
                "current_sec_active_themepackage");
        return themePackage == null || themePackage.isEmpty();
    }
}
