package com.samsung.android.voc.common.device.account;

import android.accounts.Account;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.account.auth.AccountData;
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.widget.AccountChangedRestartDialog;

/**
 * Handles a change of the signed-in account while the app runs.
 */
public class SamsungAccountManager {
    private static final SamsungAccountManager INSTANCE = new SamsungAccountManager();

    public static SamsungAccountManager getInstance() {
        return INSTANCE;
    }

    private boolean accountChangedRestartDialogShown;

    /**
     * Tells the user that the account changed and lets them restart or leave the app.
     */
    public void askForAccountChange(Activity activity) {
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            AccountChangedRestartDialog.newInstance().show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }

    /**
     * Asks once to restart or leave the app after the account changed, until the account state is
     * brought up to date; onClosed runs when the user picks either button.
     */
    public void promptingAccountChange(Activity activity, Runnable onClosed) {
        if (accountChangedRestartDialogShown || !(activity instanceof FragmentActivity) || activity.isFinishing()) {
            return;
        }
        accountChangedRestartDialogShown = true;
        DialogInterface.OnClickListener listener = (dialog, which) -> onClosed.run();
        AccountChangedRestartDialog.newInstance()
                .setPositiveListener(null, listener)
                .setNegativeListener(null, listener)
                .show(((FragmentActivity) activity).getSupportFragmentManager());
    }

    /**
     * The account data is up to date again: a later account change prompts anew.
     */
    public void updateAccountChangedRestartDialogState() {
        accountChangedRestartDialogShown = false;
    }

    /** Whether an account is signed in on the device's account app. */
    public boolean isSignIn() {
        return SamsungAccountUtil.isSignIn(ContextProvider.getApplicationContext());
    }

    /**
     * The account data the account app last gave (the auth data manager's); with none, an
     * account data of empty strings, so callers read its fields without a null check.
     */
    public AccountData getInfo() {
        AccountData data = SamsungAccountAuthDataManager.getInstance().getData();
        return data != null ? data : new AccountData("", "", "", "", "", null, null, null, null);
    }

    /** Whether the signed-in account has accepted the account app's terms (is valid). */
    public boolean checkValidationState() {
        return SamsungAccountUtil.checkValidationState(ContextProvider.getApplicationContext());
    }

    /** Asks the account app to verify the signed-in account. */
    public void openVerifyAccountActivity(Activity activity) {
        SamsungAccountUtils.openVerifyAccountActivity(activity);
    }

    /** The device's signed-in account, or null. */
    public static Account checkAccount(Context context) {
        return SamsungAccountUtil.getLoggedInSAAccount(context);
    }

    /** False after starting the sign-in or verification prompt that the account state needs. */
    public static boolean precheckAccountState(Activity activity) {
        return SamsungAccountHelper2.precheckAccountState(activity);
    }

    public static void startAddSamsungAccountDialog(Activity activity) {
        SamsungAccountUtils.startAddSamsungAccountDialog(activity);
    }

    public static void openAccountSetting(Activity activity) {
        SamsungAccountUtils.openAccountSetting(activity);
    }
}
