/*
 * Routes /club/mybetatest to MyBetaTestActivity, but only for a logged-in user.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.betaprefecture.mybetatest.MyBetaTestActivity;

public class MyBetaTestRegex extends BaseLoginRegex {

    public MyBetaTestRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // Both checks must pass. A non-matching URL or a missing login yields null; otherwise
        // loginRoute builds the intent with no extras.
        if (isMatch() && isLogin()){
            return loginRoute();
        }
        return null;
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyBetaTestActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/club/mybetatest";
    }
}
