/*
 * Routes the bare /photo address to PhotoListActivity with no Bundle at all, unlike the
 * PhotoListRegex variants that pass topic, post type and order values; null is returned when
 * isMatch() fails.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.common.util.Log;

public class PhotoMainRegex extends BaseRegex{
    public PhotoMainRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if(isMatch()){
            Log.error("PhotoMainRegex------------------------->");
            return new Intent(getContext(), PhotoListActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/photo";
    }
}
