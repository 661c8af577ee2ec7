package com.samsung.android.voc.concierge;

import android.os.Bundle;
import android.text.TextUtils;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;

import com.samsung.android.voc.common.account.AccountObserver;

public class ConciergeAccountObserver implements AccountObserver {
    @Override
    public void onChanged(Bundle accountInfo) {
        // The bundle counts as signed out unless the five fields that ConciergeManager also needs
        // are non-empty; birthday and login ID type may be empty. Otherwise the manager gets null
        // rather than partial account data.
        if (accountInfo == null || accountInfo.isEmpty() || TextUtils.isEmpty(accountInfo.getString("access_token")) || TextUtils.isEmpty(accountInfo.getString("login_id")) || TextUtils.isEmpty(accountInfo.getString("user_id")) || TextUtils.isEmpty(accountInfo.getString("api_server_url")) || TextUtils.isEmpty(accountInfo.getString("auth_server_url"))) {
            ConciergeInterfaceManager.getInstance().updateAccountData(null);
        } else {
            ConciergeInterfaceManager.getInstance().updateAccountData(accountInfo);
        }
    }
}
