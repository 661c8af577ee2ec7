/*
 * Opens the clan selection screen for addresses such as "/clan/allclan/city": route() reads the
 * segment after "allclan" and picks which clan domain ClanSelActivity receives under "key_domain".
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.clan.ClanSelActivity;

public class StarClanAllListRegex extends BaseRegex {
    public StarClanAllListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // Group 1 is the alphanumeric segment, so "/clan/allclan/campus" gives "campus" and
            // maps to "clan_school".
            String siteType = getMatcher().group(1);
            if (siteType.equals("city")){
                 return new Intent(getContext(), ClanSelActivity.class).putExtra("key_domain", "clan_city");
            }else if (siteType.equals("campus")){
                return  new Intent(getContext(), ClanSelActivity.class).putExtra("key_domain", "clan_school");
            }
        }
        // Reached on a non-match and also for any segment other than "city" or "campus", such as
        // "/clan/allclan/abc".
        return null;
    }

    @Override
    public String getRegexString() {
        return "/clan/allclan/([A-Za-z0-9]+)";
    }
}
