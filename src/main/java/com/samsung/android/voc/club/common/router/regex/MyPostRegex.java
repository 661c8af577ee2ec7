/*
 * Sends /mygalaxy/mypost to NewMyThemeActivity for a logged-in user. It returns null when the URL
 * does not match or login is missing.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mine.NewMyThemeActivity;

public class MyPostRegex extends BaseLoginRegex {
    public MyPostRegex(Context context, String url) {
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
        // This extra is false here and true in MyReplyRegex, and that is the only difference
        // between the two routes into NewMyThemeActivity.
        intent.putExtra("seleced_reply",false);
        intent.setClass(getContext(), NewMyThemeActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/mygalaxy/mypost";
    }
}
