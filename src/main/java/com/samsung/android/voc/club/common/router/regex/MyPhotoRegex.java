/*
 * Routes /photo/myphoto to MyProductionActivity for a logged-in user and returns null otherwise.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseLoginRegex;
import com.samsung.android.voc.club.ui.mine.MyProductionActivity;

public class MyPhotoRegex extends BaseLoginRegex {
    public MyPhotoRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // Unlike FriendPhotoRegex, this requires login. It opens MyProductionActivity with no
        // extras, on the member's own works.
        if (isMatch() && isLogin()){
            return loginRoute();
        }
        return null;
    }

    /**
     * Builds the intent without repeating the match and login checks. It omits the come_from_where
     * and frined_uid extras that FriendPhotoRegex sets.
     */
    public Intent loginRoute() {
        Intent intent = new Intent();
        intent.setClass(getContext(), MyProductionActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/photo/myphoto";
    }
}
