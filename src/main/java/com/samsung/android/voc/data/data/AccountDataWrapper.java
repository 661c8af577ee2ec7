/*
 * Static getters read the account auth data held in the global data manager's SA_AUTH_DATA slot on
 * every call and return one field of it, or null when no auth data is loaded. Nothing is cached
 * here, so each call sees the data stored most recently.
 */
package com.samsung.android.voc.data.data;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.samsung.android.voc.data.GlobalDataManager;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.common.GlobalDataType;

public class AccountDataWrapper {

    @Nullable
    public static String getApiServerUrl(){
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return  accountData != null ? accountData.mApiServerURL : null;
    }

    @Nullable
    public static String getAuthServerUrl(){
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        return  accountData != null ? accountData.mAuthServerURL : null;
    }

    @Nullable
    public static String getAuthorizationToken() {
        AccountData accountData = (AccountData) GlobalDataManager.getInstance().
                getDataManager(GlobalDataType.SA_AUTH_DATA).getData();
        String accessToken = accountData != null ? accountData.mAccessToken : null;
        // A null or empty token gives null rather than a bare "Bearer " prefix; otherwise the
        // token gets the prefix, so token "abc" becomes "Bearer abc".
        return TextUtils.isEmpty(accessToken) ? null : "Bearer " + accessToken;
    }
}
