/*
 * Maps the "/starspace" route to an intent for the home screen with its star space tab selected.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;

public class StarSpaceRegex extends BaseRegex {
    @Override
    public String getRegexString() {
        return "/starspace";
    }

    @Override
    public Intent route() {
        if (!isMatch())
            return null;
        Intent intent = new Intent();
        // The target is named by class name string, so a renamed activity fails only when the
        // intent is started.
        intent.setClassName(getContext(), "com.samsung.android.voc.app.home.integration.OneHomeActivity");
        intent.putExtra("tab", "STAR_SPACE");
        return intent;
    }

    public StarSpaceRegex(Context context, String url) {
        super(context, url);
    }
}
