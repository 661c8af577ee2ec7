/*
 * Checks whether an account of the sign-in app's type is on the device and opens that app's
 * sign-in screen, falling back to its add-account screen.
 */
package com.samsung.android.sdk.rewardssdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class AccountLoginHelper {
    /**
     * Reported when no account is found; it defaults to 0.
     */
    static int accountStatus;
    /**
     * Reported when at least one account of the sign-in type exists.
     */
    static int ACCOUNT_PRESENT = 0x01;

    /**
     * Calls the callback synchronously on the caller's thread with ACCOUNT_PRESENT if any account
     * of the type exists, otherwise with accountStatus. An IllegalArgumentException, from the
     * query or the callback, is logged and swallowed.
     */
    @SuppressLint("MissingPermission")
    static void checkAccountExists(AccountExistenceCallback callback) {
        try {
            int isExistSamsungAccount = accountStatus;
            AccountManager am = AccountManager.get(RewardsSDK.getContext());
            if (am != null) {
                Account[] accounts = am.getAccountsByType("com.sybebex.app.signin");
                if (accounts.length > 0) {
                    Logger2.info("already logined");
                    isExistSamsungAccount = ACCOUNT_PRESENT;
                }
            }
            Logger2.info("isExistSamsungAccount : " + isExistSamsungAccount);
            callback.onAccountChecked(isExistSamsungAccount);
        } catch (IllegalArgumentException e) {
            Logger2.error("bus registered duplicately");
        }
    }

    /**
     * context must be an Activity, since the result returns through its onActivityResult under
     * result_id; any other context makes the cast throw ClassCastException.
     */
    static void startLoginActivity(Context context, int result_id) {
        Logger2.info("startLoginActivity");
        Intent i;
        boolean isInstalledSamsungAccount = true;
        i = new Intent("com.msc.action.samsungaccount.SIGNIN_POPUP");
        i.putExtra("client_id", RewardsSDK.Config2.cpName);
        i.putExtra("client_secret", RewardsSDK.Config2.emptyValue);
        i.putExtra("mypackage", context.getPackageName());
        i.putExtra("OSP_VER", "OSP_02");
        try {
            ((Activity) context).startActivityForResult(i, result_id);
        } catch (ActivityNotFoundException e) {
            isInstalledSamsungAccount = false;
        }
        // If the sign-in popup cannot be opened, fall back to the add-account page
        if (!isInstalledSamsungAccount) {
            Logger2.info("ContentValues add samsung account");
            i = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
            i.putExtra("client_id", RewardsSDK.Config2.cpName);
            i.putExtra("client_secret", RewardsSDK.Config2.emptyValue);
            i.putExtra("mypackage", context.getPackageName());
            i.putExtra("OSP_VER", "OSP_02");
            i.putExtra("MODE", "ADD_ACCOUNT");
            try {
                ((Activity) context).startActivityForResult(i, result_id);
            } catch (ActivityNotFoundException e) {
                // When neither screen can be opened, a long toast tells the user and nothing else
                // happens.
                Toast.makeText(context.getApplicationContext(),
                        "Not installed Samsung Account Or updating Samsung Account Package", Toast.LENGTH_LONG).show();
            }
        }
    }
}
