/*
 * Routes /friendgalaxy/personalinfo/myfans/<digits> to MyFansActivity in type 3, passing the
 * member id from the URL as an int.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;
import com.samsung.android.voc.club.utils.StringUtil;

public class FriendFansRegex extends BaseRegex {
    public FriendFansRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()){
            String id = getMatcher().group(1);
            intent = new Intent();
            intent.setClass(getContext(), MyFansActivity.class);
            Bundle bundle = new Bundle();
            // Type 3 is this route's value. MyFansRegex, MyFollowerRegex and FriendFollowerRegex
            // use 1, 2 and 4 for the same activity.
            bundle.putInt("type", 3);
            if(!StringUtil.isEmpty(id)) {
                // On a match, group 1 holds one or more digits. For example, .../myfans/57 puts id
                // 57.
                bundle.putInt("id", Integer.parseInt(id));
            }
            intent.putExtras(bundle);
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/friendgalaxy/personalinfo/myfans/(\\d+)";
    }
}
