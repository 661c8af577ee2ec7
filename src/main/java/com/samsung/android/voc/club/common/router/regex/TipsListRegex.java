package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.tips.TipsActivity;

/**
 * Opens TipsActivity for the "/tipslist" address with no extras, and returns null from route() for
 * any other address.
 */
public class TipsListRegex extends BaseRegex {
    public TipsListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            return new Intent(getContext(), TipsActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/tipslist";
    }
}
