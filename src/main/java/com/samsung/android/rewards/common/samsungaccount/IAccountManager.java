/*
 * Declares the operations the account helper delegates: sign-in, token requests, checklist
 * validation and password confirmation. It also declares two callback types that carry results
 * back.
 */
package com.samsung.android.rewards.common.samsungaccount;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

public interface IAccountManager {
    /**
     * Fixed once when the interface is initialized: empty from API 24 (N) on, otherwise the
     * literal string.
     */
    String SA_APP_SECRET_FULL = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? "" : "USING_CLIENT_PACKAGE_INFORMATION";

    void requestSignInSA(Activity activity);

    boolean isRegisterAccount();

    String getSamsungAccountLoginId();

    void requestCheckListValidationUsingActivity(Activity activity, boolean resultOnly);

    void requestConfirmPassword(Activity activity, int requestCode);

    void requestConfirmPassword(Fragment fragment, int requestCode);

    void requestAccessTokenUsingActivity(Activity activity, String sessionFlag, boolean fromLogin);

    void requestNewAccessToken(String sessionFlag);

    public interface OnSATokenUsingAidlCallback {
        void onSuccess();
        void onError(int errCode);
    }

    /**
     * The helper's implementation receives each token result here and passes it on as success or
     * as a mapped error code.
     */
    public interface OnResultListener {
        void onResult(int resultCode, Bundle resultData);
    }
}
