/*
 * Maps the all-post search address to the search screen: route() asks isMatch() whether the
 * address fits getRegexString() and returns the intent on a match, or null otherwise.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;

public class SearchRegex extends BaseRegex {
    public SearchRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // The usability event is recorded only on a match, so addresses that are not search
            // pages leave no usage record.
            UsabilityLogger.eventLog("SCM11","ECMC19");
            return new Intent(getContext(), NewSearchActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/allpostsearch";
    }
}
