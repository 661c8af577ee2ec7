/*
 * Returns the name of the logged-in account, or an empty string when the platform check fails or
 * no account is logged in.
 */
package com.samsung.android.voc.club.ui.star.utils;

import android.accounts.Account;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.cross.BaseApplication;
import com.samsung.android.voc.libwrapper.util.PlatformUtils;

public class SAManagerUtils {

    public static String getSaAccount() {
        // This empty default is returned unchanged on both failure paths.
        String email = "";
        if (PlatformUtils.isSamsungDevice()) {
            Account account = SamsungAccountUtil.getLoggedInSAAccount(BaseApplication.Companion.getInstance());
            if(account != null) {
                email = account.name;
            }
        }
        return email;
    }
}
