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
     * Needs a numeric id at the end of the URL and opens MyProductionActivity with no extras.
     * Unlike MyPhotoRegex, no login is required.
     */
    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()) {
            getMatcher().group(1);
            intent = new Intent();
            intent.setClass(getContext(), MyProductionActivity.class);
        }
        return intent;
    }

    @Override
    public String getRegexString() {
        return "/photo/friendphoto/(\\d+)";
    }

}
