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

    /** The object with each of its text fields that is null set to the empty text. */
    public static Object setEmptyValueIfNull(Object object) {
        for (java.lang.reflect.Field field : object.getClass().getDeclaredFields()) {
            if (field.getType() == String.class && !java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    if (field.get(object) == null) {
                        field.set(object, "");
                    }
                } catch (IllegalAccessException e) {
                    Log.error(e);
                }
            }
        }
        return object;
    }
}
