package com.samsung.android.voc.common.device.account;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.common.widget.AccountChangedRestartDialog;

/**
 * Handles a change of the signed-in account while the app runs.
 */
public class SamsungAccountManager {
    private static final SamsungAccountManager INSTANCE = new SamsungAccountManager();

    public static SamsungAccountManager getInstance() {
        return INSTANCE;
    }

    /**
     * Tells the user that the account changed and lets them restart or leave the app.
     */
    public void askForAccountChange(Activity activity) {
        if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            AccountChangedRestartDialog.newInstance().show(((FragmentActivity) activity).getSupportFragmentManager());
        }
    }
}
