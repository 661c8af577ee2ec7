/*
 * Opens MyFansActivity in type 1 for /mygalaxy/myfans when the user is logged in. Otherwise route
 * returns null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mycommunity.MyFansActivity;

public class MyFansRegex extends BaseLoginRegex {
    public MyFansRegex(Context context, String url) {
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
        // Type 1 carries no id, unlike the friend routes with types 3 and 4, which add the member
        // id from the URL. MyFollowerRegex uses type 2.
        bundle.putInt("type",1);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/mygalaxy/myfans";
    }
}
