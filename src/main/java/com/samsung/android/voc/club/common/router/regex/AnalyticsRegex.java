/*
 * Maps the /analytics URL path to an intent that opens AnalyticsActivity, with no login check and
 * no extras.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.analytics.AnalyticsActivity;
import com.samsung.android.voc.common.util.Log;

public class AnalyticsRegex extends BaseRegex {
    public AnalyticsRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // Logs at error level on each match, then returns the intent. A URL that does not match
        // yields null.
        if (isMatch()) {
            Log.error("AnalyticsRegex------------------------->");
            return new Intent(getContext(), AnalyticsActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/analytics";
    }
}
