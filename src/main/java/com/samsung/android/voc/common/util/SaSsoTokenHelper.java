package com.samsung.android.voc.common.util;

import android.app.Activity;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.util.account.AccountState;

/**
 * Gets the Samsung account's sign-on token for a page: the success runnable runs once the signed-in account holds
 * its access token, the failure runnable otherwise.
 */
public class SaSsoTokenHelper {
    private final Activity mActivity;

    public SaSsoTokenHelper(Activity activity) {
        mActivity = activity;
    }

    public void getSsoToken(Runnable onSuccess, Runnable onFailure) {
        if (SamsungAccountUtil.getCurrentState(mActivity) == AccountState.GET_ACCESS_TOKEN_SUCCESS) {
            onSuccess.run();
        } else {
            onFailure.run();
        }
    }
}
