/*
 * Routes /club/postphoto to PostMainActivity3 for a logged-in user. It returns null when the URL
 * does not match or there is no login.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.post.PostMainActivity3;

public class ClubPostPhotoRegex extends BaseLoginRegex {
    public ClubPostPhotoRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        if (isMatch() && isLogin()) {
            return loginRoute();
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        // ENTRY_CODE 1 is the only thing that sets this route apart from ClubPostRegex, which
        // opens the same activity without it.
        intent.putExtra("ENTRY_CODE", 1);
        intent.setClass(getContext(), PostMainActivity3.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/club/postphoto";
    }
}
