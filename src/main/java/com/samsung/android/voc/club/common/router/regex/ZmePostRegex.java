/*
 * Opens ZmePostActivity for "/zmepost?topicid=<id>" when a logged-in user's info reports isAdmin()
 * or isAuthenticationFoldImei(), and returns null otherwise. route() stores the topic id in a
 * field that loginRoute() reads, so loginRoute() only carries an id after route() has matched.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.zircle.post.ZmePostActivity;

public class ZmePostRegex extends BaseLoginRegex {

    /**
     * Stays null until route() matches, and an empty "topicid=" sets it to "".
     */
    private String topicId;
    public ZmePostRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            topicId = getMatcher().group(1);
            if (isLogin()) {
                UserInformationBean userinfo = LoginUtils.getmUserBean().getUserinfo();
                if (userinfo != null && (userinfo.isAdmin() || userinfo.isAuthenticationFoldImei())) {
                    return loginRoute();
                }
            }
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.putExtra("post_topic_id", topicId);
        intent.setClass(getContext(), ZmePostActivity.class);
        return intent;

    }
    @Override
    public String getRegexString() {
        return "/zmepost\\?topicid=([A-Za-z0-9]*)";
    }
}
