package com.samsung.android.voc.common.account.util;

import com.samsung.android.voc.common.account.auth.AccountData;

/**
 * Account Event listener
 */
public interface IAccountStateChangedListener {
    /**
     * Triggered when account status is changed.
     *
     * @param changedType the account status type
     * @param accountData the account data
     */
    void onStateChanged(int changedType, AccountData accountData);
}
