/*
 * Routes /mygalaxy/myreply to NewMyThemeActivity for a logged-in user and returns null in every
 * other case.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mine.NewMyThemeActivity;

public class MyReplyRegex extends BaseLoginRegex {
    public MyReplyRegex(Context context, String url) {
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
        // Set to true, this extra separates the reply route from MyPostRegex, which opens the same
        // activity with false.
        intent.putExtra("seleced_reply",true);
        intent.setClass(getContext(), NewMyThemeActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/mygalaxy/myreply";
    }
}
