/*
 * Reaches the platform's FloatingFeature store by reflection and exposes a single string lookup
 * through one lazily created shared instance. Construction loads the class by name, calls its
 * static getInstance and keeps the result only if it implements IFloatingFeature. Any failure is
 * logged or swallowed and leaves the target null. getString then asks the target for the caller
 * argument's value, or returns an empty string when there is no target or the call throws.
 */
package com.samsung.android.app.floatingfeature;

import android.util.Log;

import com.samsung.android.feature.IFloatingFeature;

import java.lang.reflect.Method;

public final class SFloatingFeature {
    private static SFloatingFeature sInstance = null;

    private Class<?> mFloatingFeatureClass = null;
    private IFloatingFeature mTarget = null;

    private SFloatingFeature() {
        try {
            initSFloatingFeature();
        } catch (Exception e) {
            /* do nothing */
        }
    }

    public static SFloatingFeature getInstance() {
        if (sInstance == null) {
            sInstance = new SFloatingFeature();
        }
        return sInstance;
    }

    private void initSFloatingFeature() {
        try {
            mFloatingFeatureClass = Class.forName("com.samsung.android.feature.FloatingFeature");
            Method method = mFloatingFeatureClass.getMethod("getInstance");
            // getInstance is static, so invoke receives null as its receiver.
            Object floatingFeature = method.invoke(null);
            // instanceof is false for null, so a null result also leaves mTarget unset.
            if (floatingFeature instanceof IFloatingFeature) {
                mTarget = (IFloatingFeature) floatingFeature;
            }
        } catch (Exception e) {
            Log.w("SFloatingFeature", e.toString());
        }
    }

    public String getString(String caller) {
        if (mTarget != null) {
            try {
                return mTarget.getString(caller);
            } catch (Exception e) {
                Log.w("SFloatingFeature", e.toString());
            }
        }
        // Reached both when no target was found and when the lookup threw, so callers cannot tell
        // an empty value from a failure.
        return "";
    }
}
