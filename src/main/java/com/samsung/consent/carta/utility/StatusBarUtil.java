/*
 * Adjusts a window's status bar. removeStatusBarColor sets the bar's color from the
 * sep_10_light_theme resource, then picks icon contrast from the current night mode by setting or
 * clearing the light-status-bar flag on the decor view. The window methods do nothing for a null
 * window.
 */
package com.samsung.consent.carta.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.Window;

import com.samsung.consent.carta.R;

public final class StatusBarUtil {
    public static void setLightStatusBar(Window window) {
        Dlog.i("StatusBarUtil", "setLightStatusBar");
        if(window != null) {
            View decor = window.getDecorView();
            if(decor != null) {
                int flags = decor.getSystemUiVisibility();
                // The light-status-bar flag requests dark icons for a light bar; OR-ing keeps the
                // other visibility flags.
                flags = flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
            }
        }
    }

    public static void setDarkStatusBar(Window window) {
        Dlog.i("StatusBarUtil", "setDarkStatusBar");
        if(window != null) {
            View decor = window.getDecorView();
            if(decor != null) {
                int flags = decor.getSystemUiVisibility();
                // Clearing only this bit gives light icons for a dark bar and leaves the other
                // flags unchanged.
                flags = flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                decor.setSystemUiVisibility(flags);
            }
        }
    }

    public static void removeStatusBarColor(Activity activity) {
        if(activity != null) {
            removeStatusBarColor(activity.getWindow());
        }
    }

    public static void removeStatusBarColor(Window window) {
        if(window != null && window.getContext() != null) {
            Dlog.i("StatusBarUtil", "removeStatusBarColor");
            window.setStatusBarColor(window.getContext().getColor(R.color.sep_10_light_theme));

            if(isNightModeEnabled(window.getContext())) {
                setDarkStatusBar(window);
            }
            else {
                setLightStatusBar(window);
            }
        }
    }

    public static boolean isNightModeEnabled(Context context) {
        // True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; an undefined night mode
        // counts as false.
        boolean nightModeBit = (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Dlog.i("StatusBarUtil", "isNightModeEnabled? " + nightModeBit);
        return nightModeBit;
    }
}
