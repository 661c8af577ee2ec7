package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.mine.MyProductionActivity;

public class FriendPhotoRegex extends BaseRegex {
    public FriendPhotoRegex(Context context, String url) {
        super(context, url);
    }

    /**
     * Needs a numeric id at the end of the URL and opens MyProductionActivity on that member's
     * works. Unlike MyPhotoRegex, no login is required.
     */
    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()) {
            String id = getMatcher().group(1);
            intent = new Intent();
            intent.setClass(getContext(), MyProductionActivity.class);
            intent.putExtra("come_from_where", 1);
            intent.putExtra("frined_uid", Integer.parseInt(id));
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/photo/friendphoto/(\\d+)";
    }

}
