/*
 * Routes the exact path /bbs/osbetapostsearch to the post search screen, lowercased and with the
 * server URL stripped. Any other address gives null.
 */
package com.samsung.android.voc.club.common.router.regex.osbeta;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.osbeta.mine.search.OSSearchActivity;

/**
 * 帖子搜索页
 */
public class OsBetaSearchRegex extends BaseRegex {

    public OsBetaSearchRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {

        return "/bbs/osbetapostsearch";
    }

    @Override
    public Intent route() {
        // A query string after the path stops the whole-string match.
        if (isMatch()) {
            return new Intent(getContext(), OSSearchActivity.class);
        }
        return null;
    }


}
