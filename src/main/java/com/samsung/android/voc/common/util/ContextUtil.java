package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/** Whether a context can still show a screen: none, or an activity that is finishing or destroyed, cannot. */
public final class ContextUtil {
    private ContextUtil() {
    }

    public static boolean isSafeContext(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
