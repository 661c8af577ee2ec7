/*
 * Routes /photo?forumtopic=N&posttype=X addresses to PhotoListActivity, packing both captured
 * values into a Bundle stored under the "bundle" extra; any other address gives null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.common.util.Log;

public class PhotoListRegex2 extends BaseRegex{
    public PhotoListRegex2(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("PhotoListRegex2------------------------->");

            String forumTopic = getMatcher().group(1);
            // For /photo?forumtopic=7&posttype=hot, group 1 is "7" and group 2 is "hot"; the two
            // parameters must appear in this order, joined by a single &, or the pattern does not
            // match.
            String post_type = getMatcher().group(2);

            Bundle bundle=new Bundle();
            bundle.putString("forumTpoic", forumTopic);
            bundle.putString("post_type", post_type);

            return new Intent(getContext(), PhotoListActivity.class).putExtra("bundle", bundle);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/photo\\?forumtopic=([0-9]*)&posttype=([A-Za-z0-9]*)";
    }
}
