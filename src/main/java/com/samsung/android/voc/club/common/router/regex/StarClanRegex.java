/*
 * Opens a single clan page for addresses of the form "/clan/<type>/<domain>", choosing the city or
 * school screen from the type segment and passing the domain segment on as a string extra.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.ClanSchoolActivity;

public class StarClanRegex extends BaseRegex {
    public StarClanRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // clan/city/185
            String siteType = getMatcher().group(1);
            String domain = getMatcher().group(2);
            // Only the exact text "city" selects ClanCityActivity, and every other type goes to
            // ClanSchoolActivity, so "/clan/campus/185" opens the school screen with domain "185".
            if (siteType.equals("city")){
                return new Intent(getContext(), ClanCityActivity.class).putExtra("domain", domain);
            }else {
                return new Intent(getContext(), ClanSchoolActivity.class).putExtra("domain", domain);
            }
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/clan/([A-Za-z0-9]+)/([A-Za-z0-9]+)";
    }
}
