/*
 * Handles "/zfriendgalaxy/<uid>" addresses by opening ZHomeActivity's own-profile view. This
 * happens only when a user is logged in, the uid is that user's own, and the user info reports
 * isAdmin() or isAuthenticationFoldImei(). Every other address, including another user's uid, gets
 * null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;

public class ZUserProfileRegex extends BaseLoginRegex {

    public ZUserProfileRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // FriendGalaxy/$uid
            String id = getMatcher().group(1);
            // 如果 id 和自己的 id 相同，打开 MyGalaxy
            if (isLogin()) {
                UserInformationBean userinfo = LoginUtils.getmUserBean().getUserinfo();
                // The uid is compared as text, so "/zfriendgalaxy/0123" does not match the user id
                // 123.
                if (userinfo != null && String.valueOf(userinfo.getUId()).equals(id) && (userinfo.isAdmin() || userinfo.isAuthenticationFoldImei())) {
                    return loginRoute();
                }
            }
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.putExtra("key_z_mygalaxy", "key_z_mygalaxy");
        intent.setClass(getContext(), ZHomeActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/zfriendgalaxy/(\\d+)";
    }

}
