/*
 * Turns an /activity/summary/<id> URL into an intent for MyCampaignActivity that carries the id.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;

public class CommunityActivityRegex extends BaseRegex {
    public CommunityActivityRegex(Context context, String url) {
        super(context, url);
    }

    @Override
    public Intent route() {
        Intent intent;
        if (isMatch()){
            // Group 1 is one or more ASCII letters or digits. For example, /activity/summary/a1B2
            // gives a1B2, which is passed as the DOMAIN string extra.
            String activityId = getMatcher().group(1);
            intent = new Intent();
            intent.putExtra("DOMAIN",activityId);
            intent.setClass(getContext(), MyCampaignActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/activity/summary/([A-Za-z0-9]+)";
    }
}
