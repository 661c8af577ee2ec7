/*
 * Decides whether a device account is signed in, verified and holding an access token, and turns a
 * sign-in result bundle into AccountData. Sign-in means the sign-in package is installed and
 * enabled and AccountManager holds an account of that type. Verification first uses a cached Pair
 * from AccountValidData and queries a content provider only when no value is cached.
 * getCurrentState chains these checks, then reads the shared auth data from GlobalDataManager to
 * tell a missing token from a usable one.
 */
package com.samsung.android.voc.data.account;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.account.auth.AccountValidData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;

import java.io.UnsupportedEncodingException;

import kotlin.Pair;

public class SamsungAccountUtil {
    private static final String TAG = SamsungAccountUtil.class.getSimpleName();

    /**
     * Pair.first is the verdict and second is only logged when the verdict is false; a null value
     * means nothing has been published yet, so the provider check runs instead.
     */
    public static boolean checkValidationState(Context context) {
        Pair<Boolean, String> validData = AccountValidData.getAccountValid().getValue();
        if (validData == null) {
            Log.d(TAG, "account valid - check by cp interface");
            return checkInternalValidationState(context);
        }
        if (!validData.getFirst()) {
            Log.d(TAG, "account valid - first " + validData.getFirst() + " second : " + validData.getSecond());
        }
        return validData.getFirst();
    }

    /**
     * Returns false without querying when not signed in. The provider row carries three flags in
     * columns 1 to 3; for example tnc 0, name 1, email 0 sums to 1, so the account is logged as
     * unverified and false is returned. Only the first row is read.
     */
    private static boolean checkInternalValidationState(Context context) {
        boolean isValidState = false;
        if (isSignIn(context)) {
            Uri uri = Uri.parse("content://com.msc.openprovider.openContentProvider/tncRequest");
            ContentResolver cr = context.getContentResolver();
            Cursor c = cr.query(uri, null, null, null, null);
            if (c != null && c.getCount() > 0) {
                if (c.moveToNext()) {
                    int tnc = c.getInt(1);
                    int name = c.getInt(2);
                    int email = c.getInt(3);

                    // every check must report 0 for the account to count as verified
                    if (tnc + name + email == 0) {
                        isValidState = true;
                    } else {
                        Log.e(TAG, "Unverified account: tnc = " + tnc + " , name = " + name + " , email = " + email);
                    }
                } else {
                    Log.d(TAG, "cursor is empty");
                }
            } else {
                Log.d(TAG, "Fail to obtain cursor");
            }

            // Closed on every path, including an empty cursor, so the provider cursor is not
            // leaked.
            if (c != null) {
                c.close();
            }
        }
        return isValidState;
    }


    /**
     * Checks run in the order sign-in, verification, token, and the first that fails decides the
     * state; signed in and verified but with null auth data or an empty access token gives
     * ACCOUNT_DATA_IS_EMPTY.
     */
    public static AccountState getCurrentState(Context context) {
        AccountState currentState;
        if (isSignIn(context)) {
            if (checkValidationState(context)) {
                // Cast to the common auth AccountData type, a different class from the
                // auth-package AccountData that convertToAccountData builds.
                com.samsung.android.voc.common.account.auth.AccountData authData = (com.samsung.android.voc.common.account.auth.AccountData) GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
                if (authData == null || TextUtils.isEmpty(authData.mAccessToken)) {
                    currentState = AccountState.ACCOUNT_DATA_IS_EMPTY;
                } else {
                    currentState = AccountState.GET_ACCESS_TOKEN_SUCCESS;
                }
            } else {
                currentState = AccountState.UNVERIFIED_ACCOUNT;
            }
        } else {
            currentState = AccountState.LOG_OUT;
        }
        Log.d(TAG, "Current Account State : " + currentState.name());
        return currentState;
    }

    /**
     * Any exception, including the package not being installed, is logged and reported as
     * disabled.
     */
    public static boolean isAccountEnabled(Context context) {
        boolean isEnabled = false;
        try {
            final PackageManager packageManager = context.getPackageManager();
            if (packageManager == null)
                return false;

            ApplicationInfo appInfo = packageManager.getApplicationInfo("com.sybebex.app.signin", 0);
            if (appInfo != null && appInfo.enabled)
                isEnabled = true;

        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        }

        return isEnabled;
    }

    public static boolean isSignIn(Context context) {
        boolean isSignIn = isAccountEnabled(context);
        if (isSignIn) {
            isSignIn = getLoggedInSAAccount(context) != null;
        }
        return isSignIn;
    }

    /**
     * With several accounts of the type, only the first one AccountManager returns is used; null
     * means there are none.
     */
    public static Account getLoggedInSAAccount(Context context) {
        AccountManager am = AccountManager.get(context);
        if (am != null) {
            Account[] accounts = am.getAccountsByType("com.sybebex.app.signin");
            if (accounts != null && accounts.length > 0) {
                return accounts[0];
            }
        }
        return null;
    }

    /**
     * Joins the client id and secret with ':' and Base64-encodes the UTF-8 bytes without line
     * breaks, so for example "a:b" becomes "YTpi"; returns null only if UTF-8 is unsupported.
     */
    public static String getSamsungAccountAuth() {
        String auth = "YOUR_SA_CLIENT_ID" + ":" + AccountConst.SA_CLIENT_SECRET;
        try {
            return Base64.encodeToString(auth.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    @Deprecated
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences("com.samsung.android.voc.data.account", Context.MODE_PRIVATE);
    }

    /**
     * Clears every key in this private preference file; apply empties the in-memory copy at once
     * and writes to disk in the background.
     */
    public static void removeInsecureData(Context context) {
        context.getSharedPreferences("com.samsung.android.voc.common.account", Context.MODE_PRIVATE).edit().clear().apply();
    }

    // extra bundle to AccountData Object
    public static AccountData convertToAccountData(Bundle bundle) {
        AccountData authData = null;
        // A null or empty bundle yields null; otherwise absent keys become null fields, except the
        // address, which becomes an empty string.
        if (bundle != null && !bundle.isEmpty()) {
            String token;
            String userId;
            String loginId;
            String apiServerUrl;
            String authServerUrl;
            String birthday;
            String imei;
            String cc;
            String loginIdType;
            token = bundle.getString("access_token");
            userId = bundle.getString("user_id");
            loginId = bundle.getString("login_id");
            apiServerUrl = bundle.getString("api_server_url");
            authServerUrl = bundle.getString("auth_server_url");
            birthday = bundle.getString("birthday");

            // keep only the part after the first ':' of the physical address
            imei = bundle.getString("device_physical_address_text");
            if (TextUtils.isEmpty(imei)) {
                imei = "";
            } else {
                String[] parts = imei.split(":");
                // Only the second ':'-separated segment is kept: "x:123" gives "123", "x:1:2"
                // gives "1", and a value without ':' gives "".
                imei = parts.length > 1 ? parts[1] : "";
            }
            cc = bundle.getString("cc");
            loginIdType = bundle.getString("login_id_type");
            // Login id is passed before user id here, the reverse of the order the keys are read.
            authData = new AccountData(token, loginId, userId, apiServerUrl, authServerUrl, birthday, imei, cc, loginIdType);
        }
        return authData;
    }
}
