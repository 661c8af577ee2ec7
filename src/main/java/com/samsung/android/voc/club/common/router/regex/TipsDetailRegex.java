/*
 * Routes tips-detail addresses like any web page through WebViewRegex.route(), but its isMatch()
 * first lets a nested pattern recognise "/tips-a-b-c.html" addresses and create a tips event from
 * the title and id given to the constructor. That event is a side effect of isMatch(), so it only
 * happens when a caller asks for the match.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.voc.club.common.event.EventApi;
import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.common.util.Log;

public class TipsDetailRegex extends WebViewRegex{
    private TipsDetailRegexRegex mTipsDetailRegexRegex;
    public TipsDetailRegex(Context context, String address, String title, int id) {
        super(context, address);
        mTipsDetailRegexRegex = new TipsDetailRegexRegex(context, address, title, id);
    }

    @Override
    public boolean isMatch() {
        if (mTipsDetailRegexRegex.isMatch()) {
            mTipsDetailRegexRegex.route();
        }
        return getMatcher().matches();
    }


    @Override
    public Intent route() {
        return super.route();
    }

    /**
     * This nested matcher never supplies an intent, because its route() returns null in every
     * case; it creates the event only when the address matches and the title is non-empty.
     */
    private static class TipsDetailRegexRegex extends BaseRegex {
        private String mTitle;
        private int mId;
        public TipsDetailRegexRegex(Context context, String address, String title, int id) {
            super(context, address);
            mTitle = title;
            mId = id;

        }

        @Override
        public Intent route() {
            Log.error("TipsDetailRegexRegex-->isMatch()-->" + isMatch());
            if (isMatch()) {
                if (TextUtils.isEmpty(mTitle)) {
                    return null;
                }
                Log.error("TipsDetailRegexRegex-->mTitle-->" + mTitle);
                EventApi.createByTipsDetail(getContext(), mTitle, mId);
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/tips-([A-Za-z0-9]+)-([A-Za-z0-9]+)-([A-Za-z0-9]+).html";
        }
    }
}
