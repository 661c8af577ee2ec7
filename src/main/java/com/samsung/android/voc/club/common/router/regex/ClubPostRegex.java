/*
 * Routes /club/post to PostMainActivity3 with no extras, but only when the URL matches and isLogin
 * is true. In every other case route yields null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;

public class ClubPostRegex extends BaseLoginRegex {
    public ClubPostRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        if (isMatch() && isLogin()){
            return loginRoute();
        }
        return null;
    }

    /**
     * Skips the match and login checks that route applies before calling it.
     */
    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClass(getContext(), PostMainActivity3.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/club/post";
    }
}
