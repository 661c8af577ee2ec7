/*
 * Loads the system display metrics once when the class is initialized and discards the result; the
 * class declares no members.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import android.content.res.Resources;

public class UIUtils {
    static {
        Resources.getSystem().getDisplayMetrics();
    }
}
