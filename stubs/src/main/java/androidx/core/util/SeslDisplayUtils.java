/*
 * Stands in for the maker's core fork (SESL) class androidx.core.util.SeslDisplayUtils, which no
 * registry serves: the desktop (DeX) mode check. The host has no desktop mode.
 */
package androidx.core.util;

import android.content.Context;

public class SeslDisplayUtils {
    public static boolean isDexEnabled(Context context) {
        return false;
    }
}
