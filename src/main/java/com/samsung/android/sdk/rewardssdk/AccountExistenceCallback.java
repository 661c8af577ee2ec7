package com.samsung.android.sdk.rewardssdk;

/**
 * Receives the result of AccountLoginHelper.checkAccountExists as an int code.
 */
interface AccountExistenceCallback {
    void onAccountChecked(int result);
}
