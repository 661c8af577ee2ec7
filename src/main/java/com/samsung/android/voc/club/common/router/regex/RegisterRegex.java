/*
 * Recognises register addresses, optionally followed by "/index" and any suffix, but never builds
 * an Intent for them.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;

public class RegisterRegex extends BaseRegex {

    public RegisterRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
        return "/register(/index)?.*";
    }

    @Override
    public Intent route() {
        // The result is null even on a match, and RouterCenter returns the first match's result as
        // is, so these addresses get no web view fallback.
        isMatch();

        return null;
    }

}
