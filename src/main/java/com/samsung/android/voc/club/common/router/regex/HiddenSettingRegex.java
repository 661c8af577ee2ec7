/*
 * Maps the /hiddensetting path to an intent for HiddenSettingActivity, needing no login and adding
 * no extras.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mycommunity.HiddenSettingActivity;
import com.samsung.android.voc.common.util.Log;

public class HiddenSettingRegex extends BaseRegex {
    public HiddenSettingRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // Each match is written to the error log before the intent is built. Any other URL returns
        // null.
        if (isMatch()) {
            Log.error("HiddenSettingRegex------------------------->");
            return new Intent(getContext(), HiddenSettingActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/hiddensetting";
    }
}
