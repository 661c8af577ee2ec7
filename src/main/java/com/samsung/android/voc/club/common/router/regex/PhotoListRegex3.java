/*
 * Routes a photo list address with four query parameters in fixed order (forumtopic, posttype,
 * ptid, ordertype) to PhotoListActivity. Three of the values go into the nested "bundle" Bundle,
 * and null is returned when the address does not match.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.photo.PhotoListActivity;
import com.samsung.android.voc.common.util.Log;

public class PhotoListRegex3 extends BaseRegex{
    public PhotoListRegex3(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("PhotoListRegex3------------------------->");
            String forumTopic = getMatcher().group(1);
            String post_type = getMatcher().group(2);
            // Group 3 holds the ptid value; it is read but not stored, so the target screen
            // receives no ptid.
            getMatcher().group(3);
            // ordertype is group 4 because ptid occupies group 3; e.g.
            // forumtopic=a1&posttype=b&ptid=9&ordertype=new gives order_type "new".
            String order_type = getMatcher().group(4);

            Bundle bundle=new Bundle();
            bundle.putString("forumTpoic", forumTopic);
            bundle.putString("post_type", post_type);
            bundle.putString("order_type", order_type);

            return new Intent(getContext(), PhotoListActivity.class).putExtra("bundle", bundle);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/photo\\?forumtopic=([A-Za-z0-9]*)&posttype=([A-Za-z0-9]*)&ptid=([A-Za-z0-9]*)&ordertype=([A-Za-z0-9]*)";
    }
}
