/*
 * Stores two agreement flags in the app's default SharedPreferences, reached through the
 * application context held by CommonData. Each setter stores true under its key and handles false
 * by removing the key. isAgreementSent reads back with false as the default.
 */
package com.samsung.android.voc.data.data;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.data.config.CommonData;

public class EulaAgreement {
    public static void setShowAgreementVal(boolean show) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        if (show) {
            edit.putBoolean("showAgreement", true);
        } else {
            // Removing the key means a cleared flag reads the same as a flag that was never set.
            edit.remove("showAgreement");
        }
        edit.apply();
    }

    public static void setAgreementSent(boolean sent) {
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).edit();
        if (sent) {
            edit.putBoolean("AgreementSent", true);
        } else {
            edit.remove("AgreementSent");
        }
        edit.apply();
    }

    public static boolean isAgreementSent() {
        return PreferenceManager.getDefaultSharedPreferences(CommonData.getInstance().getAppContext()).getBoolean("AgreementSent", false);
    }
}
