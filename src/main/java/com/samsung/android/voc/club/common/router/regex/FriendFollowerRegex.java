/*
 * Routes /friendgalaxy/personalinfo/myfollows/<digits> to MyFansActivity in type 4, with the
 * member id from the URL.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;
import com.samsung.android.voc.club.utils.StringUtil;

public class FriendFollowerRegex extends BaseRegex {
    public FriendFollowerRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()) {
            String id = getMatcher().group(1);
            intent = new Intent();
            intent.setClass(getContext(), MyFansActivity.class);
            Bundle bundle = new Bundle();
            // Type 4 is what separates this route from FriendFansRegex, which opens the same
            // activity with type 3 and the same id extra.
            bundle.putInt("type", 4);
            if(!StringUtil.isEmpty(id)) {
                // For .../myfollows/908 the id extra is 908. This check only runs on a match,
                // where group 1 holds at least one digit.
                bundle.putInt("id", Integer.parseInt(id));
            }
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/friendgalaxy/personalinfo/myfollows/(\\d+)";
    }
}
