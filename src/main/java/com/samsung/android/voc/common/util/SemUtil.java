/*
 * Sets a view's hover popup type to 1 through the platform extension, logging instead of crashing
 * when the running framework lacks that method.
 */
package com.samsung.android.voc.common.util;

import android.util.Log;
import android.view.View;

import stubs.platform.SemView;

public class SemUtil {
    public SemUtil() {
    }

    public static void setToolTip(View inputview) {
        try {
            SemView.semSetHoverPopupType(inputview, 1);
        } catch (NoSuchMethodError e) {
            Log.e("SemUtil", "e:" + e.getMessage());
        }
    }
}
