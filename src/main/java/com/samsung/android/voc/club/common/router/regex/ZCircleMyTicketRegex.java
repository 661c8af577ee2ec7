/*
 * Opens ZHomeActivity's ticket view for "/zmyticket", but only for a logged-in user whose user
 * info reports isAdmin() or isAuthenticationFoldImei(); every other case returns null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;

public class ZCircleMyTicketRegex extends BaseLoginRegex {


    public ZCircleMyTicketRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch() && isLogin()) {
            UserInformationBean userinfo = LoginUtils.getmUserBean().getUserinfo();
            // A null user info is handled as not allowed and returns null rather than failing.
            if (userinfo != null && (userinfo.isAdmin() || userinfo.isAuthenticationFoldImei())) {
                return loginRoute();
            }
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        // The key and the value of this extra are the same string.
        intent.putExtra("key_z_myticket", "key_z_myticket");
        intent.setClass(getContext(), ZHomeActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/zmyticket";
    }

}
