/*
 * Routes /mygalaxy/alerts, and any path that continues from it, to MsgActivity with no login
 * check.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.msg.MsgActivity;

public class MySystemMsgRegex extends BaseRegex {
    public MySystemMsgRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent;
        if (isMatch()) {
            intent = new Intent();
            intent.setClass(getContext(), MsgActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        // Also matches /mygalaxy/alerts_public, the path that MyPrivateMsgRegex guards with a
        // login check.
        return "/mygalaxy/alerts.*";
    }
}
