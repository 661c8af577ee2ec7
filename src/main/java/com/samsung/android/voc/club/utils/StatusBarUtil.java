package com.samsung.android.voc.club.utils;

import android.app.Activity;
import android.view.View;

/**
 * Status bar icons of the club screens: dark icons for a light bar, light icons for a dark one.
 */
public class StatusBarUtil {

    /** The bar style a screen asks for: DARK in night mode, else LIGHT. */
    public enum StatusType {
        DARK, LIGHT
    }

    /** A light status bar: its icons are dark. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** A dark status bar: its icons are light. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    public static void setDarkStatusBarIcons(Activity activity) {
        setLightStatusBar(activity, true);
    }

    public static void setLightStatusBarIcons(Activity activity) {
        setLightStatusBar(activity, false);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
