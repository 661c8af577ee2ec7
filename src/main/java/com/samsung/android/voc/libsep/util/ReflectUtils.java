package com.samsung.android.voc.libsep.util;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Looks up platform members by reflection. A member the running platform lacks gives null, so
 * callers fall back to their defaults.
 */
public final class ReflectUtils {
    private static final String TAG = "ReflectUtils";

    private ReflectUtils() {
    }

    public static Method getMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            return cls.getMethod(name, parameterTypes);
        } catch (NoSuchMethodException | SecurityException e) {
            Log.e(TAG, cls.getName() + "." + name + " not found");
            return null;
        }
    }

    public static Field getField(Class<?> cls, String name) {
        try {
            return cls.getField(name);
        } catch (NoSuchFieldException | SecurityException e) {
            Log.e(TAG, cls.getName() + "." + name + " not found");
            return null;
        }
    }
}
