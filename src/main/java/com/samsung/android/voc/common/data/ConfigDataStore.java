/*
 * Stores two boolean flags in the app's default SharedPreferences, reaching the context through
 * the CommonData singleton. Both getters return false when their key is absent.
 */
package com.samsung.android.voc.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class ConfigDataStore {
    public static void setLocationAgree(boolean agree) {
        Context context = CommonData.getInstance().getAppContext();
        PreferenceManager.getDefaultSharedPreferences(context)
                .edit()
                .putBoolean("locationAgree", agree)
                .apply();
    }

    /**
     * Reads false until setLocationAgree has stored a value.
     */
    public static boolean isLocationAgree() {
        Context context = CommonData.getInstance().getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("locationAgree", false);
    }

    /**
     * Passing false removes the key instead of writing false; the getter's false default makes
     * both cases read the same. apply() writes asynchronously.
     */
    public static void setIsChangingCountry(boolean value) {
        Context context = CommonData.getInstance().getAppContext();
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        if (value)
            edit.putBoolean("isChangingCountry", true);
        else
            edit.remove("isChangingCountry");

        edit.apply();
    }

    public static boolean getIsChangingCountry() {
        Context context = CommonData.getInstance().getAppContext();
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isChangingCountry", false);
    }
}
