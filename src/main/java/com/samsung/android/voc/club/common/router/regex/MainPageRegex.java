/*
 * Maps the site root or /index, with or without a query string, to the app's home screen on its
 * HOME tab.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;

public class MainPageRegex extends BaseRegex {

    public MainPageRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        if(isMatch()){
            Intent intent = new Intent();
            // The target is named by a string rather than a class literal, so this code needs no
            // compile-time reference to it.
            intent.setClassName(getContext(), "com.samsung.android.voc.app.home.integration.OneHomeActivity");
            intent.putExtra("tab","HOME");
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/(index)?(\\?.*)?";
    }
}
