/*
 * Reads and writes booleans and strings in the app's default SharedPreferences, resolved from the
 * stored context on each call. getInstance builds a new wrapper every time, so instances share
 * only the underlying preferences file. Writes use apply, which updates memory at once and
 * persists in the background.
 */
package com.samsung.android.voc.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Pref {
    private Context mContext;

    public synchronized static Pref getInstance(Context context) {
        Pref instance = new Pref();
        instance.mContext = context;
        return instance;
    }


    private SharedPreferences getPref() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences pref = getPref();
        return pref.getBoolean(key, defValue);
    }

    public String getString(String key, String defValue) {
        return getPref().getString(key, defValue);
    }

    public void putString(String key, String value) {
        getPref().edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        getPref().edit().putBoolean(key, value).apply();
    }
}
