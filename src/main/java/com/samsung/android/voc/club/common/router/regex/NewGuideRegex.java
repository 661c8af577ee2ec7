/*
 * Maps the /newguide path to an intent for NewGuideActivity, with no login check and no extras.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mine.guide.NewGuideActivity;
import com.samsung.android.voc.common.util.Log;

public class NewGuideRegex extends BaseRegex {
    public NewGuideRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        // Writes a marker to the error log on each match. A URL that does not match yields null.
        if (isMatch()) {
            Log.error("NewGuideRegex------------------------->");
            return new Intent(getContext(), NewGuideActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/newguide";
    }
}
