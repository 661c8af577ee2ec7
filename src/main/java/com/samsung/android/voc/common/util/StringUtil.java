package com.samsung.android.voc.common.util;

import com.samsung.android.voc.common.context.ContextProvider;

/**
 * String helpers of the common module.
 */
public class StringUtil {

    /**
     * The string resource in the application's current locale.
     */
    public static String getString(int resId) {
        return ContextProvider.getApplicationContext().getString(resId);
    }

    public static String getStackTrace(Throwable throwable) {
        return Log.getStackTrace(throwable);
    }
}
