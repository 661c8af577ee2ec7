/*
 * Turns a /photo?forumtopic=N address into an Intent for PhotoListActivity. The captured topic
 * travels in a Bundle nested under the extra "bundle". Any address that does not match gives null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.common.util.Log;

public class PhotoListRegex extends BaseRegex{
    public PhotoListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if(isMatch()){
            Log.error("PhotoListRegex------------------------->");

            // Group 1 is the digit run after forumtopic=; the * lets it be empty, so
            // /photo?forumtopic= yields an empty string rather than failing the match.
            String forumTopic = getMatcher().group(1);
            Bundle bundle=new Bundle();
            bundle.putString("forumTpoic", forumTopic);

            return new Intent(getContext(), PhotoListActivity.class).putExtra("bundle", bundle);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/photo\\?forumtopic=([0-9]*)";
    }
}
