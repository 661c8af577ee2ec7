/*
 * Gives a view themed rounded corners through SemView calls, taking the corner color from the
 * theme's roundedCornerColor attribute.
 */
package com.samsung.android.voc.common.util.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.samsung.android.voc.R;

import stubs.platform.SemView;

public final class RoundedCornerUtil {
    public static void drawRoundedCorner(View view) {
        // Below Android P (API 28) the view is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        int cornerRadius = 15;
        // The corner color is set before the corners themselves, and both calls use the same
        // radius of 15.
        SemView.semSetRoundedCornerColor(view, cornerRadius,getRoundedCornerColor(view.getContext()));
        SemView.semSetRoundedCorners(view, cornerRadius);
    }

    public static int getRoundedCornerColor(Context context) {
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.roundedCornerColor, typedValue, true);

        // A positive resourceId means the attribute resolved to a color resource; a theme without
        // the attribute gets transparent corners.
        if (typedValue.resourceId > 0) {
            return ContextCompat.getColor(context, typedValue.resourceId);
        }

        return Color.TRANSPARENT;
    }
}
