/*
 * Starts the account app's access-token request screen from an activity or a fragment. It also
 * checks whether the signed-in account still matches the stored account data and reports the
 * result to a listener as an integer state code. checkAccountState runs its checks in a fixed
 * order: network, intro flag, unverified account, then a comparison of the stored AccountData with
 * the logged-in account. The first check that stops the flow decides the code. When the account
 * differs, removeUserData clears stored auth data, the temporary screenshot and temp folders and
 * the members database before the listener is told.
 */
package com.samsung.android.voc.common.account;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.account.util.IAccountStateChangedListener;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.database.MembersDatabase;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.DeviceUtils;
import com.samsung.android.voc.common.util.FileUtil;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.account.AccountConst;
import com.samsung.android.voc.common.util.account.AccountState;

import java.io.File;

public class AccountUtils {
    private static final String TAG = "AccountUtils";

    // Additional items requested together with the access token.
    private static final String[] FULL_SA_ADDITIONAL = {
            "user_id",
            "birthday",
            "email_id",
            "mcc",
            "server_url",
            "cc",
            "api_server_url",
            "auth_server_url",
            "device_physical_address_text",
            "login_id",
            "login_id_type",
    };


    /**
     * The result comes back to the activity's onActivityResult with request code 3032, so result
     * handling must check that same number.
     */
    public static void startActivityForAccountTokenResult(@NonNull Activity activity) {
        startActivityForAccountTokenResult(activity, 3032);
    }

    /**
     * The account app is reached through the action string. The extras carry the client
     * credentials, the list of extra fields to return with the token, and the theme for its
     * progress screen.
     */
    public static void startActivityForAccountTokenResult(@NonNull final Activity activity, final int requestCode) {
        final Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
        intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
        intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
        intent.putExtra("additional", FULL_SA_ADDITIONAL);
        // The theme follows the app's night mode, so the account app's progress screen matches it.
        intent.putExtra("progress_theme", progressTheme());
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityForAccountTokenResult(Fragment fragment) {
        startActivityForAccountTokenResult(fragment, 3032);
    }

    /**
     * Same extras as the activity variant, but the result goes to the fragment's onActivityResult.
     */
    public static void startActivityForAccountTokenResult(Fragment fragment, final int requestCode) {
        final Intent intent = new Intent("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN");
        intent.putExtra("client_id", "YOUR_SA_CLIENT_ID");
        intent.putExtra("client_secret", AccountConst.SA_CLIENT_SECRET);
        intent.putExtra("additional", FULL_SA_ADDITIONAL);
        intent.putExtra("progress_theme", progressTheme());
        fragment.startActivityForResult(intent, requestCode);
    }

    private static String progressTheme() {
        return DeviceUtils.isNightMode(BaseApplication.Companion.getInstance()) ? "dark" : "light";
    }

    // State codes: 0 logout, 1 login, 2 changed, 3 no network, 4 unverified, 5 intro not checked or unchanged.
    public static void checkAccountState(final IAccountStateChangedListener accountStateChangedListener) {
        // The network check comes first, so with no network the method reports 3 and returns
        // before anything is compared or deleted.
        if (!NetworkUtils.isNetworkAvailable(CommonData.getInstance().getAppContext())) {
            SCareLog.debug(TAG, "[isAccountChanged] no network");
            if (accountStateChangedListener != null) {
                accountStateChangedListener.onStateChanged(3, null);
            }
            return;
        }

        // Intro not checked reports 5, the same code as an unchanged account, so the listener
        // cannot tell these two cases apart.
        if (!CommonData.getInstance().isIntroChecked()) {
            SCareLog.debug(TAG, "[isAccountChanged] isIntroChecked : false");
            if (accountStateChangedListener != null) {
                accountStateChangedListener.onStateChanged(5, null);
            }
            return;
        }

        Application application = BaseApplication.Companion.getInstance();
        // An unverified account reports 4 and leaves all stored user data in place.
        if (SamsungAccountUtil.getCurrentState(application) == AccountState.UNVERIFIED_ACCOUNT) {
            SCareLog.debug(TAG, "[isAccountChanged] accountState : UNVERIFIED_ACCOUNT");
            if (accountStateChangedListener != null) {
                accountStateChangedListener.onStateChanged(4, null);
            }
            return;
        }

        Account account = SamsungAccountUtil.getLoggedInSAAccount(application);
        AccountData oldData = SamsungAccountAuthDataManager.getInstance().getData();

        // User data is removed before the listener runs whenever the stored data and the current
        // account disagree. For example, stored data null with an account present reports 1, both
        // present but different reports 2, and no account reports 0.
        if (!AccountData.isSame(oldData, account)) {
            removeUserData();
            if (account == null) {
                SCareLog.debug(TAG, "[isAccountChanged] Account logout");
                if (accountStateChangedListener != null) {
                    // oldData is handed over so the listener still has the previous account's
                    // details after the store has been cleared.
                    accountStateChangedListener.onStateChanged(0, oldData);
                }
            } else {
                SCareLog.debug(TAG, "[isAccountChanged] Account was changed.");
                if (accountStateChangedListener != null) {
                    accountStateChangedListener.onStateChanged(oldData == null ? 1 : 2, oldData);
                }
            }
        } else {
            // A matching account reports 5 with no data, and nothing is removed.
            if (accountStateChangedListener != null) {
                accountStateChangedListener.onStateChanged(5, null);
            }
        }
    }

    /**
     * Clears the stored auth data first, then the temporary files, then the members database.
     */
    public static void removeUserData() {
        SCareLog.e(TAG, "removeUserData");
        SamsungAccountAuthDataManager.getInstance().updateData(null);
        removeTempSaveData();
        MembersDatabase.removeDb(BaseApplication.Companion.getInstance());
    }

    private static void removeTempSaveData() {
        Application instance = BaseApplication.Companion.getInstance();
        // Screenshots live under the app-specific external files directory, while temp files live
        // under the internal files directory.
        String capturePath = instance.getExternalFilesDir(null) + "/screenshot";
        FileUtil.removeFile(new File(capturePath));

        String tempPath = instance.getFilesDir().getAbsolutePath() + "/temp";
        FileUtil.removeFile(new File(tempPath));
    }
}
