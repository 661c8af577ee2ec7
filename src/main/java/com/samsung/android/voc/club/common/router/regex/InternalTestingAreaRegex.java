/*
 * Routes /club/internaltestingarea to BetaPrefectureActivity, without a login check and without
 * extras.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.betaprefecture.BetaPrefectureActivity;

public class InternalTestingAreaRegex extends BaseRegex {
    public InternalTestingAreaRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent;
        // Returns null when the URL does not match. By contrast, MyBetaTestRegex's route also
        // requires isLogin before it builds its intent.
        if (isMatch()) {
            intent = new Intent();
            intent.setClass(getContext(),BetaPrefectureActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/club/internaltestingarea";
    }
}
