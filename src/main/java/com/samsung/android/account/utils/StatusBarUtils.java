/*
 * Adjusts an activity window's status bar. It hides the bar in landscape on small screens, and
 * sets its background colour from a resource while switching the light-status-bar flag to follow
 * the night-mode setting. removeStatusBarColor chooses between the dark and light helpers, which
 * toggle only that one flag on the decor view and keep its other system UI flags. The class cannot
 * be instantiated because its private constructor throws.
 */
package com.samsung.android.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.samsung.android.account.R;

public class StatusBarUtils {
    /**
     * Threshold in dp on the shorter screen edge. Screens at or above it are left unchanged in
     * every orientation.
     */
    private static final float ONE_UI_3_SHORTER_EDGE_LIMIT = 420.0f;

    private StatusBarUtils() throws IllegalAccessException {
        throw new IllegalAccessException("do not instantiate this");
    }

    public static void hideLandscapeIndicator (Activity activity) {
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
        float density = displayMetrics.density;
        // Pixels are converted to dp so the threshold does not depend on density. For example,
        // 1080x2340 pixels at density 2.625 gives about 411x891 dp, and the shorter edge of 411 is
        // below 420, so the flags below are applied.
        float widthDp = displayMetrics.widthPixels / density;
        float heightDp = displayMetrics.heightPixels / density;
        float shorterEdge = (widthDp < heightDp)
                ? widthDp
                : heightDp;

        if (shorterEdge >= StatusBarUtils.ONE_UI_3_SHORTER_EDGE_LIMIT) {
            return;
        }

        // The flags are changed on the current attributes and then written back with
        // setAttributes, which is what applies the change to the window.
        final WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //hide statusbar
            Dlog.i("Landscape - Indicator Hidden Mode");
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        } else {
            //show statusbar
            Dlog.i("Portrait - Indicator Shown Mode");
            // Clearing FLAG_FULLSCREEN in portrait undoes an earlier landscape call on the same
            // window.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        activity.getWindow().setAttributes(attrs);
    }

    public static void removeStatusBarColor (Activity activity) {
        // A null activity becomes a null window, which the overload below ignores.
        removeStatusBarColor( (null == activity)
                ? null
                : activity.getWindow() );
    }

    public static void removeStatusBarColor (Window view) {
            //noinspection NullableProblems
        if ( null == view ) {
            return;
        } else if ( null == view.getContext() ) {
            return;
        }

        Dlog.d("removeStatusBarColor");
        // The colour is set first, and then the light-status-bar flag is cleared in night mode and
        // set otherwise.
        view.setStatusBarColor(view.getContext().getColor(R.color.carta_primary_color_background));
        if (isNightModeEnabled(view.getContext())) {
            setDarkStatusBar(view);
        } else {
            setLightStatusBar(view);
        }
    }

    public static boolean isNightModeEnabled(Context context) {
        // Keeps only the night bits of uiMode, so UI_MODE_NIGHT_UNDEFINED and UI_MODE_NIGHT_NO
        // both count as not night.
        int currentNightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean isNightModeEnabled = (currentNightMode == Configuration.UI_MODE_NIGHT_YES);
        Dlog.d("isNightModeEnabled? " + isNightModeEnabled);

        return isNightModeEnabled;
    }

    public static void setDarkStatusBar(Window view) {
        Dlog.d("setDarkStatusBar");
        if (null != view) {
            View decor = view.getDecorView();
            if (null != decor) {
                int decline_light_mode = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // set dark theme
                decor.setSystemUiVisibility(decline_light_mode);
            }
        }
    }

    public static void setLightStatusBar(Window view) {
        Dlog.d("setLightStatusBar");
        if (null != view) {
            View decor = view.getDecorView();
            if (null != decor) {
                int use_light_mode = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR; // set light theme
                decor.setSystemUiVisibility(use_light_mode);
            }
        }
    }
}
