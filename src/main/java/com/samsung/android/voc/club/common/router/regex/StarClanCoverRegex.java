/*
 * Routes the bare "/clan" address to ClanNavigationActivity with no extras, and route() returns
 * null when isMatch() fails.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.clan.navigation.ClanNavigationActivity;

public class StarClanCoverRegex extends BaseRegex {
    public StarClanCoverRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
           return new Intent(getContext(), ClanNavigationActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/clan";
    }
}
