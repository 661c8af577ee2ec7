package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mine.MyThemeActivity;

public class FriendReplyRegex extends BaseRegex {
    public FriendReplyRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent = null;
        if(isMatch()) {
            getMatcher().group(2);
            intent = new Intent();
            intent.setClass(getContext(), MyThemeActivity.class);
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        // Accepts either "/myreply/123" or "/myreply?uid=123". Group 2 is the digits, and
        // MyThemeActivity gets no extras.
        return "/friendgalaxy/event/myreply(/|\\?uid=)(\\d+)";
    }
}
