/*
 * Maps the "/zstarspace" route to an intent opening ZHomeActivity with a flag extra.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;

public class ZStarSpaceRegex extends BaseRegex {
    @Override
    public String getRegexString() {
        return "/zstarspace";
    }

    @Override
    public Intent route() {
        if (!isMatch())
            return null;
        Intent intent = new Intent();
        // The extra's key and value are the same string.
        intent.putExtra("key_z_starspace", "key_z_starspace");
        intent.setClass(getContext(), ZHomeActivity.class);
        return intent;
    }

    public ZStarSpaceRegex(Context context, String url) {
        super(context, url);
    }
}
