/*
 * Helpers for an account sign-in app on the device. They check that the app's package is enabled
 * and that an account of its type exists, read three state columns from the app's content
 * provider, build a Base64 credential string, and launch the app's sign-in, verification and
 * settings screens. checkValidationState depends on isSignIn, which depends on isAccountEnabled
 * and getLoggedInSAAccount. Adding an account uses request code 2000, while verification and
 * settings use 2001, so callers match results in onActivityResult by those codes.
 */
package com.samsung.android.voc.common.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.util.account.AccountConst;

import java.io.UnsupportedEncodingException;

public class SamsungAccountUtils {


    /**
     * Used only by getSamsungAccountAuth; the launch intents read AccountConst.SA_CLIENT_SECRET
     * instead.
     */
    public static final String SA_CLIENT_SECRET = "";

    public static boolean checkValidationState(Context context) {
        boolean isValid = false;

        // Returns false without querying the provider when no signed-in account is found.
        if (!isSignIn(context)) {
            return isValid;
        }

        Uri uri = Uri
                .parse("content://com.msc.openprovider.openContentProvider/tncRequest");
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, null, null, null, null);
            // Only the first row is read. Columns 1 to 3 must sum to 0 for the account to count as
            // valid; for example, states 0, 0, 1 sum to 1 and give false.
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    int tncState = c.getInt(1);
                    int marketingState = c.getInt(2);
                    int emailValidationState = c.getInt(3);
                    int sum = tncState + marketingState + emailValidationState;
                    if (sum == 0) {
                        isValid = true;
                    } else {
                        Log.d("SamsungAccountUtils", "Unverified account");
                    }
                } else {
                    Log.d("SamsungAccountUtils", "cursor is empty");
                }
            } else {
                Log.d("SamsungAccountUtils", "Fail to obtain cursor");
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            // Any exception from the query or the column reads leaves isValid at false.
            e.printStackTrace();
        }
        return isValid;
    }

    public static boolean isAccountEnabled(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                return false;
            }
            // getApplicationInfo throws NameNotFoundException when the package is absent, and the
            // catch turns that into false. A disabled package also gives false.
            ApplicationInfo ai = pm.getApplicationInfo("com.sybebex.app.signin", 0);
            return ai != null && ai.enabled;
        } catch (Exception e) {
            Log.e("SamsungAccountUtils", e.getMessage(), e);
            return false;
        }
    }

    public static boolean isSignIn(Context context) {
        boolean isSignInValue = false;
        // check SA application is enabled.
        if (isAccountEnabled(context)) {
            // check account in SA by account manager.
            Account samsungAccount = getLoggedInSAAccount(context);
            if (samsungAccount != null) {
                isSignInValue = true;
            }
        }
        Log.d("SamsungAccountUtils", "Samsung Account isSignIn : " + isSignInValue);
        return isSignInValue;
    }

    public static Account getLoggedInSAAccount(Context context) {
        //SamsungAccount login check
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager != null) {
            //get SA account
            Account[] account = accountManager.getAccountsByType("com.sybebex.app.signin");
            // When several accounts of this type exist, the first one returned is treated as the
            // signed-in account; with none, null is returned.
            if ((account != null) && (account.length > 0)) {
                return account[0];
            }
        }
        return null;
    }

    public static String getSamsungAccountAuth() {
        String clientID = "YOUR_SA_CLIENT_ID";
        // The string takes the id:secret form that HTTP Basic credentials use, and it is encoded
        // without line breaks.
        String format = clientID + ":" + SA_CLIENT_SECRET;
        String result = null;

        try {
            result = Base64.encodeToString(format.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Log.e("SamsungAccountUtils", e.getMessage(), e);
        }

        return result;
    }

    /**
     * The Activity and Fragment overloads send the same extras; the Fragment form delivers its
     * result to the fragment's onActivityResult.
     */
    public static void startAddSamsungAccountActivity(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
            intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
            intent.putExtra("mypackage", "com.samsung.android.voc");
            intent.putExtra("OSP_VER", "OSP_02");
            intent.putExtra("additional", AccountConst.EXTRA_ADDITIONAL_INFO);
            intent.putExtra("MODE", "ADD_ACCOUNT");
            try {
                // Any launch failure, such as no app handling the action, is only logged, so the
                // caller receives no result callback.
                activity.startActivityForResult(intent, 2000);
            } catch (Exception e) {
                Log.e("SamsungAccountUtils", e.getMessage(), e);
            }
        }
    }

    public static void startAddSamsungAccountActivity(Fragment fragment) {
        if (fragment != null) {
            Intent intent = new Intent("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT");
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
            intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
            intent.putExtra("mypackage", "com.samsung.android.voc");
            intent.putExtra("OSP_VER", "OSP_02");
            intent.putExtra("additional", AccountConst.EXTRA_ADDITIONAL_INFO);
            intent.putExtra("MODE", "ADD_ACCOUNT");
            try {
                fragment.startActivityForResult(intent, 2000);
            } catch (Exception e) {
                Log.e("SamsungAccountUtils", e.getMessage(), e);
            }
        }
    }

    /**
     * Tries the popup sign-in screen first. When no activity handles that action, it falls back to
     * the full add-account screen with the same request code 2000. Only ActivityNotFoundException
     * triggers the fallback; other launch exceptions reach the caller.
     */
    public static void startAddSamsungAccountDialog(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent("com.msc.action.samsungaccount.SIGNIN_POPUP");
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
            intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
            intent.putExtra("additional", AccountConst.EXTRA_ADDITIONAL_INFO);
            intent.putExtra("mypackage", "com.samsung.android.voc");
            intent.putExtra("OSP_VER", "OSP_02");
            intent.putExtra("theme", "light");
            try {
                activity.startActivityForResult(intent, 2000);
            } catch (ActivityNotFoundException e) {
                startAddSamsungAccountActivity(activity);
            }
        }
    }

    /**
     * Same flow as the Activity version, with results delivered to the fragment.
     */
    public static void startAddSamsungAccountDialog(Fragment fragment) {
        if (fragment != null) {
            Intent intent = new Intent("com.msc.action.samsungaccount.SIGNIN_POPUP");
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
            intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
            intent.putExtra("additional", AccountConst.EXTRA_ADDITIONAL_INFO);
            intent.putExtra("mypackage", "com.samsung.android.voc");
            intent.putExtra("OSP_VER", "OSP_02");
            intent.putExtra("theme", "light");
            try {
                fragment.startActivityForResult(intent, 2000);
            } catch (ActivityNotFoundException e) {
                startAddSamsungAccountActivity(fragment);
            }

        }
    }

    /**
     * Launches the access-token screen with code 2001. Being synchronized on the class, concurrent
     * callers go through one at a time.
     */
    public synchronized static void openVerifyAccountActivity(Activity activity) {
        Log.d("SamsungAccountUtils", "openVerifyAccountActivity()");
        if (activity != null) {
            Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
            intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
            intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
            intent.putExtra("additional", AccountConst.EXTRA_ADDITIONAL_INFO);
            intent.putExtra("progress_theme", "light");
            try {
                activity.startActivityForResult(intent, 2001);
            } catch (Exception e) {
                Log.e("SamsungAccountUtils", e.getMessage(), e);
            }
            Log.d("SamsungAccountUtils", "openVerifyAccountActivity");
            Log.d("SamsungAccountUtils", "startGetAccessTokenActivity : " + activity.getComponentName());
            // Logs the current stack trace at debug level to show which code called this method.
            Log.d("SamsungAccountUtils", "Caller : ", new Throwable());
        } else {
            Log.d("SamsungAccountUtils", "[openVerifyAccountActivity] Can`t start SA activity : activity is null");
        }
    }

    public static void openAccountSetting(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent("com.msc.action.samsungaccount.accountsetting");
            try {
                // Shares request code 2001 with openVerifyAccountActivity.
                activity.startActivityForResult(intent, 2001);
            } catch (Exception e) {
                Log.e("SamsungAccountUtils", e.getMessage(), e);
            }
        }
    }

    public static void showNeedAccountVerificationDialog(Activity activity) {
        // Skips the dialog for a null, finishing or destroyed activity, since showing a dialog on
        // a dead window throws.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.need_account_verification_title)
                    .setMessage(R.string.need_account_verification_message)
                    .setPositiveButton(R.string.dialog_ok_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK launches the verification screen. Cancel, back and outside taps
                            // only dismiss, because the dialog is cancelable.
                            openVerifyAccountActivity(activity);
                        }
                    })
                    .setNegativeButton(R.string.dialog_cancel_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(true).show();
        }
    }
}
