/*
 * Routes the path /osbetamain to the beta main screen. The path is compared in lowercase after the
 * server URL is stripped, and any other address gives null.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.osbeta.home.OSMainActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * 会员之家 beta主页面
 */
public class OsBetaMainRegex extends BaseRegex {

    public OsBetaMainRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/osbetamain";
    }

    @Override
    public Intent route() {
        // The match covers the whole string, so /osbetamain/ or /osbetamain?x=1 does not route
        // here.
        if (isMatch()) {
            Log.error("OSMainRegex------------------------->");
            return new Intent(getContext(), OSMainActivity.class);
        }
        return null;
    }


}
