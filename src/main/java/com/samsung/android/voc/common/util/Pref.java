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
}
