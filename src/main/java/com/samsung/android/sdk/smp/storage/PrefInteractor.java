/*
 * Keeps one process-wide handle on the private SharedPreferences file "SmpPref" and reads and
 * writes typed values in it. getInstance builds the handle lazily from the application context, so
 * later calls reuse it whatever context they pass. Every accessor is synchronized on the instance.
 * Setters ignore a null key, and getters answer a null key with the caller's default.
 */
package com.samsung.android.sdk.smp.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefInteractor {
    private static PrefInteractor mPrefInteractor = null;
    private final SharedPreferences mPref;

    private PrefInteractor(Context context) {
        // Built from the application context in getInstance, so the singleton holds no Activity or
        // Service.
        mPref = context.getSharedPreferences("SmpPref", Context.MODE_PRIVATE);
    }

    public static PrefInteractor getInstance(Context context) {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two racing threads from each building one.
        if(mPrefInteractor == null) {
            synchronized (PrefInteractor.class) {
                if(mPrefInteractor == null) {
                    mPrefInteractor = new PrefInteractor(context.getApplicationContext());
                }
            }
        }
        return mPrefInteractor;
    }

    public synchronized void putString(String key, String value) {
        if(key == null) {
            return;
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // right after this on the same instance already sees the value.
        mPref.edit().putString(key, value).apply();
    }

    public synchronized void putBoolean(String key, boolean value) {
        if(key == null) {
            return;
        }
        mPref.edit().putBoolean(key, value).apply();
    }

    public synchronized void putInt(String key, int value) {
        if(key == null) {
            return;
        }
        mPref.edit().putInt(key, value).apply();
    }

    public synchronized void putLong(String key, long value) {
        if(key == null) {
            return;
        }
        mPref.edit().putLong(key, value).apply();
    }

    public synchronized String getString(String key, String defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        return mPref.getString(key, defaultValue);
    }

    /**
     * Returns a boxed value built from the primitive result, so it is never null; the same holds
     * for getInteger and getLong.
     */
    public synchronized Boolean getBoolean(String key, boolean defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        return mPref.getBoolean(key, defaultValue);
    }
    
    public synchronized Integer getInteger(String key, int defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        return mPref.getInt(key, defaultValue);
    }

    public synchronized Long getLong(String key, long defaultValue) {
        if(key == null) {
            return defaultValue;
        }
        return mPref.getLong(key, defaultValue);
    }

    public synchronized void remove(String key) {
        mPref.edit().remove(key).apply();
    }
}
