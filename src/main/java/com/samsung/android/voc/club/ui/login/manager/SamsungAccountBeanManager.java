/*
 * Stores and clears the signed-in account in SharedPreferences through an AccountCryptoGrapher,
 * obtained from those preferences plus the client UUID from LoginUtils. saveAccount writes the
 * user ID and access token, getUserId reads the ID back, and removeAccount deletes the stored data
 * and ends the analytics profile.
 */
package com.samsung.android.voc.club.ui.login.manager;

import android.content.Context;

import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.account.AccountCryptoGrapher;
import com.umeng.analytics.MobclickAgent;

public class SamsungAccountBeanManager {
    private static SamsungAccountBeanManager mSamsungAccountManager;

    /**
     * Creates the single instance lazily; the second null check inside the lock stops two threads
     * from each creating one.
     */
    public static SamsungAccountBeanManager getInstance() {
        if (mSamsungAccountManager == null) {
            synchronized (SamsungAccountBeanManager.class) {
                if (mSamsungAccountManager == null) {
                    mSamsungAccountManager = new SamsungAccountBeanManager();
                }
            }
        }

        return mSamsungAccountManager;
    }

    public String getUserId(Context context) {
        return getValue(context, "sam_user_id");
    }

    public void saveAccount(Context context, SamsungAccountBean samsungAccountBean) {
        AccountCryptoGrapher accountCryptoGrapher = getAccountCryptoGrapher(context);
        // An empty user ID leaves the existing data untouched. Otherwise the old account data is
        // removed before both new values are written.
        if (!StringUtil.isEmpty(samsungAccountBean.getUserId())) {
            AccountCryptoGrapher.removeAccountData(SharedPreferencesUtils.getSharedPreferences(context));
            accountCryptoGrapher.encryptString("sam_user_id", samsungAccountBean.getUserId());
            accountCryptoGrapher.encryptString("sam_access_token", samsungAccountBean.getAccessToken());
        }
    }

    public void removeAccount(Context context) {
        AccountCryptoGrapher.removeAccountData(SharedPreferencesUtils.getSharedPreferences(context));
        // Signs the user off in Umeng analytics as well as clearing the stored data.
        MobclickAgent.onProfileSignOff();
    }

    private String getValue(Context context, String key) {
        return getAccountCryptoGrapher(context).decryptString(key);
    }

    private AccountCryptoGrapher getAccountCryptoGrapher(Context context) {
        return AccountCryptoGrapher.get(SharedPreferencesUtils.getSharedPreferences(context),
                LoginUtils.getInstance().getClientUUID());
    }
}
