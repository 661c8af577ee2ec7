/*
 * Stores the signed-in account's display name and login id in its own private preferences file,
 * apart from the loyalty data, behind a lazily created singleton. Both setters write through
 * updateSharedPref with apply(), and clearSharedPreference empties the whole file.
 */
package com.samsung.android.loyalty.signin;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.voc.data.config.CommonData;

class SamsungAccountData {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SamsungAccountData instance;
    private final SharedPreferences mSharedPreferences;

    private SamsungAccountData() {
        Context context = CommonData.getInstance().getAppContext();
        mSharedPreferences = context.getSharedPreferences("SA_USER_DATA_FILE", Context.MODE_PRIVATE);
    }

    public static SamsungAccountData getInstance() {
        if (instance == null) {
            synchronized (SamsungAccountData.class) {
                if (instance == null) {
                    instance = new SamsungAccountData();
                }
            }
        }
        return instance;
    }


    public String getUserName() {
        return mSharedPreferences.getString("saUserName", null);
    }

    public void setUserName(String name) {
        updateSharedPref("saUserName", name);
    }

    public String getLoginId() {
        return mSharedPreferences.getString("saLoginId", null);
    }

    public void setLoginId(String id) {
        updateSharedPref("saLoginId", id);
    }

    private void updateSharedPref(String key, String value) {
        // A null value removes the key, so the matching getter then returns null.
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Empties only this file; the loyalty file is cleared separately.
     */
    public void clearSharedPreference() {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
