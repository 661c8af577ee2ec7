/*
 * Routes the exact path /osforumlist to the beta forum list screen, in any letter case and with or
 * without the server URL in front. Any other address gives null.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity;
import com.samsung.android.voc.common.util.Log;

/**
 * 会员之家 beta 论坛列表页
 */
public class OsBetaForumListRegex extends BaseRegex {

    public OsBetaForumListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/osforumlist";
    }

    @Override
    public Intent route() {
        // The whole stripped address has to match, so a query string or a trailing slash stops
        // this route.
        if (isMatch()) {
            Log.error("OsBetaForumListRegex------------------------->");
            return new Intent(getContext(), OSForumListActivity.class);
        }
        return null;
    }


}
