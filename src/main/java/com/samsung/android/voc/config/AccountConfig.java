/*
 * Settings row for the Samsung account: the summary shows the sign-in state and a tap opens the
 * flow that fits that state. onClick and onResume both switch on the same current account state,
 * so a state with no case in a switch does nothing there.
 */
package com.samsung.android.voc.config;

import android.accounts.Account;
import android.view.View;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.DialogsCommon;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.common.account.SamsungAccountInfo;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;

class AccountConfig extends ConfigItem {

        public AccountConfig() {
            // The description starts as the sign-in prompt until onResume replaces it with the
            // state's text.
            setupTitleDescLayout(3, R.id.preference_account,  R.string.title_account,  R.string.preference_word_sign_in);
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            // The event is logged before the activity check, so it is recorded even when the tap
            // then does nothing.
            VocApplication.eventLog("S000P202", "S000E2042");
            if (getSafeActivity() == null) return;
            switch (SamsungAccountInfo.AccountState.getCurrentState()) {
                case LOG_OUT:
                    // Signing in and verifying both need the network, so these branches show an
                    // error dialog when it is down; opening account settings does not check the
                    // network.
                    if (Utility.isNetworkAvailable()) {
                        SamsungAccountManager.startAddSamsungAccountDialog(getSafeActivity());
                    } else {
                        DialogsCommon.showNetworkErrorDialog(getSafeActivity());
                    }

                    break;
                case GET_ACCESS_TOKEN_FAIL:
                case GET_ACCESS_TOKEN_SUCCESS:
                case UNKNOWN:
                    SamsungAccountManager.openAccountSetting(getSafeActivity());
                    break;
                case UNVERIFIED_ACCOUNT:
                    if (Utility.isNetworkAvailable()) {
                        SamsungAccountManager.getInstance().openVerifyAccountActivity(getSafeActivity());
                    } else {
                        DialogsCommon.showNetworkErrorDialog(getSafeActivity());
                    }
                    break;

            }
        }

        @Override
        public void onResume() {
            switch (SamsungAccountInfo.AccountState.getCurrentState()) {
                case LOG_OUT:
                    getSummaryView().setText(R.string.preference_word_sign_in);
                    break;
                case UNVERIFIED_ACCOUNT:
                    getSummaryView().setText(R.string.unverified_account);
                    break;
                case GET_ACCESS_TOKEN_FAIL:
                case GET_ACCESS_TOKEN_SUCCESS:
                case UNKNOWN:
                    // For the signed-in states the summary shows the account name; when
                    // checkAccount returns null the summary keeps whatever text it had.
                    final Account account = SamsungAccountManager.checkAccount(getSafeActivity());
                    if (account != null) {
                        getSummaryView().setText(account.name);
                    }
                    break;
            }
        }
    }
