/*
 * Sends any http or https address to an external viewer through an ACTION_VIEW intent.
 */
package com.samsung.android.voc.club.common.router.regex.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 浏览器跳转拦截
 */
public class BrowserRegex extends BaseRegex {
    public BrowserRegex(Context context, String address) {
        super(context, address);
    }


    @Override
    public String getRegexString() {
        return null;
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Uri uri = Uri.parse(getAddress());
            return new Intent(Intent.ACTION_VIEW, uri);
        }
        return null;
    }

    @Override
    public boolean isMatch() {

        if (getAddress() == null) {
            return false;
        }
        // This override replaces the pattern check, so the null pattern string is never compiled.
        // The scheme test ignores case, and a null address gives false.
        String lowerCase = getAddress().toLowerCase();
        if (lowerCase.startsWith("http://") || lowerCase.startsWith("https://")) {
            return true;
        }
        return false;
    }
}
