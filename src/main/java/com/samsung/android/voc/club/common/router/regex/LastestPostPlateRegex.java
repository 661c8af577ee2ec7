/*
 * Sends the /bbs path to LatestPostActivity.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.lastestpost.LatestPostActivity;

public class LastestPostPlateRegex extends BaseRegex {

    public LastestPostPlateRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // No isMatch check is made here, so route returns this intent for any URL it is handed and
        // never returns null.
        Intent intent = new Intent();
        intent.setClass(getContext(), LatestPostActivity.class);
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/bbs";
    }
}
