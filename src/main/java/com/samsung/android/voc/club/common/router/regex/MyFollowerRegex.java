/*
 * Opens MyFansActivity in type 2 for /mygalaxy/myfollows, but only when the URL matches and the
 * user is logged in.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;

public class MyFollowerRegex extends BaseLoginRegex {

    public MyFollowerRegex(Context context, String url) {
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
        intent.setClass(getContext(), MyFansActivity.class);
        Bundle bundle = new Bundle();
        // Type 2 comes with no id extra. FriendFollowerRegex sends type 4 plus the id from its URL
        // to the same activity.
        bundle.putInt("type",2);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/mygalaxy/myfollows";
    }
}
