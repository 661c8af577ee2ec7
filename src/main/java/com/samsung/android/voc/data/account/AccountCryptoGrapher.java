/*
 * Clears the stored account fields from a given SharedPreferences file in one batch.
 */
package com.samsung.android.voc.data.account;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;

public class AccountCryptoGrapher {

    private static final String TAG = AccountCryptoGrapher.class.getSimpleName();


    public static void removeAccountData(@NonNull SharedPreferences pref) {
        // All twelve removals go into one editor, so apply updates memory at once and writes them
        // to disk together in the background. Keys missing from the file are ignored.
        SharedPreferences.Editor editor = pref.edit();
        editor.remove("access_token");
        editor.remove("login_id_hash");
        editor.remove("login_id");
        editor.remove("user_id");
        editor.remove("api_server_url");
        editor.remove("auth_server_url");
        editor.remove("birthday");
        editor.remove("imei");
        editor.remove("country_code");
        editor.remove("login_id_type");
        editor.remove("iv");
        editor.remove("salt");
        editor.apply();
    }
}
