/*
 * Applies the platform's rounded-corner drawing to a view on API 28 and above, coloured from the
 * theme's roundedCornerColor attribute.
 */
package com.samsung.android.voc.util.ui;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.R;

public final class RoundedCornerUtil {

    public static void drawRoundedCorner(View view) {
        if (Build.VERSION.SDK_INT < 28) {
            return;
        } else {
            // 15: all four corners
            view.semSetRoundedCornerColor(15, getRoundedCornerColor(view.getContext()));
            view.semSetRoundedCorners(15);
        }
    }

    public static int getRoundedCornerColor(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.roundedCornerColor, tv, true);
        // Returns 0 when the attribute resolves to no resource id, for example when the theme does
        // not define it.
        if (tv.resourceId > 0) {
            return context.getResources().getColor(tv.resourceId, null);
        }
        return 0;
    }
}
