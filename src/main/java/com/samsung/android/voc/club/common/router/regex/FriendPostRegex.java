/*
 * Routes a member's mypost URL to MyThemeActivity, with come_from_where set to 1 and the member id
 * in frined_uid.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mine.MyThemeActivity;

public class FriendPostRegex extends BaseRegex {
    public FriendPostRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()) {
            // Group 1 is the separator, either a slash or ?uid=, so the id is in group 2. Both
            // /mypost/12 and /mypost?uid=12 give 12.
            String id = getMatcher().group(2);
            intent = new Intent();
            intent.setClass(getContext(), MyThemeActivity.class);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", Integer.parseInt(id));
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/friendgalaxy/event/mypost(/|\\?uid=)(\\d+)";
    }
}
