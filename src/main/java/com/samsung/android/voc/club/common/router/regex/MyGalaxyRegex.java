/*
 * Routes URLs whose path matches /mygalaxy or /mygalaxy/index to MyCommunityActivity, but only for
 * a logged-in user; in every other case route returns null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mycommunity.MyCommunityActivity;

public class MyGalaxyRegex extends BaseLoginRegex {

    public MyGalaxyRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public String getRegexString() {
        return "/mygalaxy(/index)?";
    }

    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyCommunityActivity.class);
        return intent;
    }

    @Override
    public Intent route() {
        // A matching URL with no login still returns null, so no login screen is started from
        // here.
        if (isMatch() && isLogin()) {
            return loginRoute();
        }
        return null;
    }
}
