/*
 * Routes /mygalaxy/alerts_public URLs to MsgActivity when the user is logged in.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.msg.MsgActivity;

public class MyPrivateMsgRegex extends BaseLoginRegex {
    public MyPrivateMsgRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        if (isMatch() && isLogin()){
            return loginRoute();
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MsgActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        // The trailing .* lets any suffix match. MySystemMsgRegex's /mygalaxy/alerts.* also covers
        // these paths, but it opens MsgActivity without a login check.
        return "/mygalaxy/alerts_public.*";
    }
}
