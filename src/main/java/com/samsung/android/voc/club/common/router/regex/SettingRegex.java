/*
 * Routes the "/setting" address to SettingActivity, with route() returning the intent on a match
 * and null for any other address.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mine.SettingActivity;
import com.samsung.android.voc.common.util.Log;

public class SettingRegex extends BaseRegex {

    public SettingRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // Writes a fixed marker through the error-level logger on each match, and the marker
            // carries no address data.
            Log.error("SettingRegex------------------------->");
            return new Intent(getContext(), SettingActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/setting";
    }
}
