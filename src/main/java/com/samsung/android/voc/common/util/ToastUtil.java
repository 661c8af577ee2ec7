package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.widget.Toast;

import com.samsung.android.voc.R;

/**
 * Toasts of the app, each on the context given: a text or a string resource, for the duration
 * given (Toast.LENGTH_SHORT when none is). debug() toasts only in debug builds. A null context
 * or an empty text shows nothing.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    public static void show(Context context, CharSequence text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int resId, int duration) {
        if (context == null) {
            return;
        }
        show(context, context.getText(resId), duration);
    }

    public static void showToast(Context context, int resId, int duration) {
        show(context, resId, duration);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, int duration, CharSequence text) {
        show(context, text, duration);
    }

    public static void showToastMessage(Context context, CharSequence text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * Only in debug builds (Log.sReleaseMode false), for errors a user need not see.
     */
    public static void debug(Context context, int resId, int duration) {
        if (Log.sReleaseMode) {
            return;
        }
        show(context, resId, duration);
    }

    /**
     * Before a screen that shows in portrait only: tells the user so when the device is held in
     * landscape; in portrait it shows nothing.
     */
    public static void showLandscapeToast(Activity activity) {
        if (activity == null
                || activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        show(activity, R.string.landscape_not_supported_toast, Toast.LENGTH_SHORT);
    }
}
