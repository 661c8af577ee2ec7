/*
 * Static helpers that derive the account's state from the system. getCurrentState stacks three
 * checks: an enabled account package with at least one account of the type (isSignIn), a
 * validation result, and a non-empty access token in the cached AccountData. The validation result
 * comes from AccountValidData, or from a content-provider query when that holds nothing. The other
 * helpers look up the first account, ask a provider whether the account is a child account, clear
 * a preference file, and turn a result Bundle into AccountData.
 */
package com.samsung.android.voc.common.account;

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

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.AccountValidData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.account.AccountState;

import kotlin.Pair;

public class SamsungAccountUtil {
    private static final String TAG = "SamsungAccountUtil";

    public static boolean checkValidationState(Context context) {
        // A null pair means no validation result is held yet; only then is the provider queried.
        Pair<Boolean, String> momenetAccountValid = AccountValidData.getAccountValid().getValue();
        if(momenetAccountValid == null){
            SCareLog.d("SamsungAccountUtil", "account valid - check by cp interface");
            return checkInternalValidationState(context);
        }
        else{
            if(!momenetAccountValid.getFirst()){
                SCareLog.d("SamsungAccountUtil", "account valid - first " + momenetAccountValid.getFirst()  + " second : " + momenetAccountValid.getSecond());
            }
            return momenetAccountValid.getFirst();
        }
    }

    private static boolean checkInternalValidationState(Context context){
        boolean isTNCAccepted = false;

        // When not signed in, the query is skipped and the result stays not accepted.
        if (isSignIn(context)) {
            Uri accUri = Uri.parse("content://com.msc.openprovider.openContentProvider/tncRequest");
            Cursor cursor = null;

            try {
                cursor = context.getContentResolver().query(accUri, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // Only the first row is read, and columns 1 to 3 are summed. Example: 0,0,0
                    // gives accepted; 0,1,0 logs the three values and gives not accepted.
                    if (cursor.moveToNext()) {
                        int CN1 = cursor.getInt(1);
                        int CN2 = cursor.getInt(2);
                        int CN3 = cursor.getInt(3);

                        if (CN1 + CN2 + CN3 == 0) {
                            isTNCAccepted = true;
                        } else {
                            isTNCAccepted = false;
                            SCareLog.e("SamsungAccountUtil", "Unverified account => " + CN1 + " ," + CN2 + " ," + CN3);
                        }

                    } else {
                        SCareLog.i("SamsungAccountUtil", "cursor is empty");
                    }
                } else {
                    SCareLog.i("SamsungAccountUtil", "Fail to obtain cursor");
                }

                if(cursor != null)
                    cursor.close();

            } catch (Exception e) {
                // Any failure in the query leaves the result false.
                e.printStackTrace();
            }
        }

        return isTNCAccepted;
    }

    /**
     * Order matters: LOG_OUT wins over UNVERIFIED_ACCOUNT, which wins over the token check.
     * Example: signed in and validated but with an empty cached access token gives
     * ACCOUNT_DATA_IS_EMPTY.
     */
    public static AccountState getCurrentState(@NonNull final Context context) {
        boolean hasAccount = SamsungAccountUtil.isSignIn(context);
        if (hasAccount) {
            if (checkValidationState(context)) {
                AccountData accountData = SamsungAccountAuthDataManager.getInstance().getData();
                if (accountData != null && !TextUtils.isEmpty(accountData.mAccessToken)) {
                    return AccountState.GET_ACCESS_TOKEN_SUCCESS;
                } else {
                    return AccountState.ACCOUNT_DATA_IS_EMPTY;
                }
            } else {
                return AccountState.UNVERIFIED_ACCOUNT;
            }
        } else {
            return AccountState.LOG_OUT;
        }
    }


    public static boolean isAccountEnabled(Context c) {
        try {
            final PackageManager packageManager = c.getPackageManager();
            if (packageManager == null) {
                return false;
            }

            // Throws NameNotFoundException when the package is absent, which is caught below and
            // reported as false; an installed but disabled package also gives false.
            final ApplicationInfo info = packageManager.getApplicationInfo("com.sybebex.app.signin", 0);
            if (info != null && info.enabled) {
                return true;
            }

        } catch (final Exception e) {
            SCareLog.e(TAG, e.getMessage(), e);
        }

        return false;
    }

    public static boolean isSignIn(Context context) {
        // Short-circuits: the account lookup runs only when the account package is enabled.
        boolean result = isAccountEnabled(context)
            && getLoggedInSAAccount(context) != null;

        SCareLog.d(TAG, "Samsung Account isSignIn : " + result);
        return result;
    }

    public static boolean isChildAccount(@NonNull final Context context) {
        final ContentResolver cr = context.getContentResolver();
        boolean isChildAccount = false;
        Bundle response = null;
        try {
            final String requestMethod = "isChildAccount";
            final String requestArg_ClientID = "YOUR_CLIENT_ID";
            final Uri uri = Uri.parse("content://com.samsung.android.samsungaccount.accountmanagerprovider");

            // A missing provider or any failed call leaves response null, which counts as not a
            // child account.
            response = cr.call(uri, requestMethod, requestArg_ClientID, null);
        } catch (Exception e) {
            SCareLog.i(TAG, "AccountProvider doesn't exist", e);
            SCareLog.e(TAG, e.getMessage(), e);
        }

        if (response == null) {
            return false;
        }
        
        SCareLog.i(TAG, "isChildAccount failed message: " + response.getString("result_message"));

        // A missing result_code defaults to 1, so only an explicit 0 with a message equal to
        // "true", ignoring case, yields true.
        if (response.getInt("result_code", 1) == 0) {
            isChildAccount = "true".equalsIgnoreCase(response.getString("result_message"));
        }

        return isChildAccount;
    }


    public static Account getLoggedInSAAccount(Context context) {
        AccountManager accountManager = AccountManager.get(context);
        if (accountManager != null) {
            Account[] accounts = accountManager.getAccountsByType("com.sybebex.app.signin");
            if (accounts != null && accounts.length > 0) {
                // The first entry in AccountManager's order is taken; further accounts of the type
                // are ignored.
                return accounts[0];
            }
        }
        return null;
    }

    @Deprecated
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences("com.samsung.android.voc.account", Context.MODE_PRIVATE);
    }

    public static void removeInsecureData(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("com.samsung.android.voc.common.account", Context.MODE_PRIVATE);
        // Removes every key in that preference file; apply updates memory at once and writes to
        // disk in the background.
        preferences.edit()
                .clear()
                .apply();
    }

    public static AccountData convertToAccountData(Bundle resultData) {
        // A null or empty bundle gives null rather than an AccountData of empty strings.
        if (resultData == null || resultData.isEmpty()) {
            return null;
        }
        String accessToken = getStringOrEmpty(resultData,"access_token");
        String loginId = getStringOrEmpty(resultData,"login_id");
        String userId = getStringOrEmpty(resultData,"user_id");
        String apiServerURL = getStringOrEmpty(resultData,"api_server_url");
        String authServerURL = getStringOrEmpty(resultData,"auth_server_url");
        String birthday = resultData.getString("birthday", "");

        String wifiMac = resultData.getString("device_physical_address_text", "");
        // The imei value is the second colon-separated part of this string. Example: "x:y:z" gives
        // "y", while a string without a colon, or an empty one, gives "".
        String[] macParts = TextUtils.isEmpty(wifiMac) ? new String[0] : wifiMac.split(":");
        String imei = macParts.length > 1 ? macParts[1] : "";
        // Unlike the fields above, country code and login id type are read without a default and
        // may be null.
        String countryCode = resultData.getString("cc");
        String loginIdType = resultData.getString("login_id_type");

        return new AccountData(accessToken, loginId, userId, apiServerURL, authServerURL, birthday, imei, countryCode, loginIdType);
    }

    public static String getStringOrEmpty(Bundle bundle, String key) {
        // Guarantees a non-null result for absent keys and for null values.
        String value = bundle.getString(key, "");
        if (value == null) return "";
        return value;
    }
}
