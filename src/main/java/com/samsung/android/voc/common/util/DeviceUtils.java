package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.util.TypedValue;

import com.samsung.android.voc.common.log.SCareLog;

/**
 * Device facts the screens need: dp to pixel sizes on the system density, night mode, the app's
 * version name, the immutable flag pending intents must carry, and leaving the app.
 */
public final class DeviceUtils {
    private static final String TAG = "DeviceUtils";
    /** Time the exit toast or dialog gets to show before the process ends. */
    private static final long EXIT_DELAY_MS = 500L;

    private DeviceUtils() {
    }

    /** dp as whole pixels on the system density, rounded. */
    public static int dpToPx(float dp) {
        return Math.round(pxFromDp(dp));
    }

    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    /** dp as whole pixels on the density of context's display. */
    public static int dpToPx(int dp, Context context) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics()));
    }

    /** dp as pixels on the system density, unrounded. */
    public static float pxFromDp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static boolean isNightMode(Context context) {
        if (context == null) {
            return false;
        }
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }

    /** flags with FLAG_IMMUTABLE added, as pending intents must have from Android 12. */
    public static int pendingIntentFlagWithImmutable(int flags) {
        return flags | PendingIntent.FLAG_IMMUTABLE;
    }

    /** The app's version name, or "" when the package cannot be read. */
    public static String getCurrentVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            SCareLog.e(TAG, "version name: " + e.getMessage());
            return "";
        }
    }

    /**
     * Closes every screen of the app's task, then ends the process on handler a little later, so
     * a message shown just before still gets seen.
     */
    public static void exitApp(Activity activity, Handler handler) {
        if (activity != null) {
            activity.finishAffinity();
        }
        handler.postDelayed(() -> {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, EXIT_DELAY_MS);
    }
}
