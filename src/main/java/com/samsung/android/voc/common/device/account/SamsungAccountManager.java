package com.samsung.android.voc.common.device.account;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.context.ContextProvider;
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
}
