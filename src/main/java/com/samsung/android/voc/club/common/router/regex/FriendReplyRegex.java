/*
 * Opens MyThemeActivity for the member whose id the URL carries. It sets come_from_where 1 and
 * frined_uid like FriendPostRegex, and adds SELECTED_REPLY set to true.
 */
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
            String id = getMatcher().group(2);
            intent = new Intent();
            intent.setClass(getContext(), MyThemeActivity.class);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", Integer.parseInt(id));
            // This flag is the only difference from the intent FriendPostRegex builds for the
            // mypost path.
            intent.putExtra(MyThemeActivity.SELECTED_REPLY, true);
        }
        // Null when the URL does not match. No login is checked.
        return intent;
    }

    @Override
    public String getRegexString() {
        // Accepts either "/myreply/123" or "/myreply?uid=123". Group 2 is the digits, the member whose
        // replies MyThemeActivity opens.
        return "/friendgalaxy/event/myreply(/|\\?uid=)(\\d+)";
    }
}
