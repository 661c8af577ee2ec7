/*
 * Gates account-dependent actions. precheckAccountState reads the current account state and
 * returns true only when it is neither LOG_OUT nor UNVERIFIED_ACCOUNT. For those two states it
 * first checks the network. When offline it shows a network error dialog unless
 * DeviceInfo.isBetaBinary is true, and when online it opens the login screen or the verification
 * dialog. The other two methods forward to SamsungAccountUtils unchanged.
 */
package com.samsung.android.voc.common.account;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.util.NetworkUtils;
import com.samsung.android.voc.common.util.SamsungAccountUtils;
import com.samsung.android.voc.common.util.device.DeviceInfo;

public class SamsungAccountHelper2 {
    public static boolean precheckAccountState(Activity activity) {
        switch (SamsungAccountUtil.getCurrentState(activity.getApplicationContext())) {
            case LOG_OUT:
                if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    if (!DeviceInfo.isBetaBinary()) {
                        DialogsCommon.showNetworkErrorDialog(activity);
                    }
                } else {
                    String packageName = activity.getPackageName();
                    // The login activity is addressed by class name inside this app's own package,
                    // and request code 2000 is the code the calling activity receives in
                    // onActivityResult.
                    ComponentName comp = new ComponentName(packageName, "com.samsung.android.voc.club.ui.login.LoginActivity");
                    Intent intent = new Intent();
                    intent.setComponent(comp);
                    activity.startActivityForResult(intent, 2000);
                }
                // False even after launching login, so the caller does not proceed with its action
                // now.
                return false;
            case UNVERIFIED_ACCOUNT:
                if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                    if (!DeviceInfo.isBetaBinary()) {
                        DialogsCommon.showNetworkErrorDialog(activity);
                    }
                } else {
                    SamsungAccountUtils.showNeedAccountVerificationDialog(activity);
                }
                return false;
            // GET_ACCESS_TOKEN_SUCCESS, ACCOUNT_DATA_IS_EMPTY and any other state fall through to
            // true.
            default:
                break;
        }

        return true;
    }

    /** Asks the account app to verify the signed-in account (the same request as SamsungAccountUtils'). */
    public static void openVerifyAccountActivity(Activity activity) {
        SamsungAccountUtils.openVerifyAccountActivity(activity);
    }

    /** Asks the account app to add an account (the same request as SamsungAccountUtils'). */
    public static void startAddSamsungAccountDialog(Activity activity) {
        SamsungAccountUtils.startAddSamsungAccountDialog(activity);
    }
}
