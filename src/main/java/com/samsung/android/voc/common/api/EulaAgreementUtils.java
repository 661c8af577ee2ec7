/*
 * Records in the app's default shared preferences whether the agreement screen should be shown,
 * using the context supplied by CommonData.
 */
package com.samsung.android.voc.common.api;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.samsung.android.voc.common.data.CommonData;

public class EulaAgreementUtils {
    public static void setShowAgreementVal(boolean showAgreementVal) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(
                CommonData.getInstance().getAppContext());
        SharedPreferences.Editor prefsPrivateEditor = pref.edit();
        // False deletes the key instead of storing false, so readers see it as absent and fall
        // back to their own default.
        if (showAgreementVal) {
            prefsPrivateEditor.putBoolean("showAgreement", true);
        } else {
            prefsPrivateEditor.remove("showAgreement");
        }
        // apply writes to memory at once and to disk in the background, without blocking the
        // caller.
        prefsPrivateEditor.apply();
    }
}
