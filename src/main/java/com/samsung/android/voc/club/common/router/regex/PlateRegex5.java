/*
 * Routes /bbs/area/domain?forumtopic=T&posttype=P and its paged form to ForumListActivity with
 * key_domain, key_sel_topic_id and key_sel_filter. The area segment is ignored, and the query must
 * list forumtopic before posttype. The nested paged matcher is built in the constructor and
 * checked first in both isMatch() and route().
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.util.Log;

public class PlateRegex5 extends BaseRegex{

    private PlateRegex5Plus plateRegex5Plus;
    public PlateRegex5(Context context, String address) {
        super(context, address);
        plateRegex5Plus = new PlateRegex5Plus(context,address);
    }

    @Override
    public boolean isMatch() {
        // A paged match returns true here without running this class's own matcher.
        if(plateRegex5Plus.isMatch()) return true;
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        // Must precede the group reads below, since a true isMatch() may come from the nested
        // matcher alone.
        if(plateRegex5Plus.isMatch()){
            return plateRegex5Plus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex5------------------------->");
            getMatcher().group(1);
            String domain = getMatcher().group(2);
            String topic = getMatcher().group(3);
            // For /bbs/a/b?forumtopic=3&posttype=pic: domain b, topic 3, posttype pic.
            String posttype = getMatcher().group(4);
            Log.error("domain-->"+domain+" topic-->"+topic+" posttype-->"+posttype);
            return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic).putExtra("key_sel_filter",posttype);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)\\?forumtopic=([A-Za-z0-9]*)&posttype=([A-Za-z0-9]*)";
    }

    private static class PlateRegex5Plus extends BaseRegex{
        public PlateRegex5Plus(Context context, String address) {
            super(context, address);
        }
        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("PlateRegex5------------------------->");
                getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Group 3 is the page number and is discarded, so topic and posttype sit at groups
                // 4 and 5.
                getMatcher().group(3);
                String topic = getMatcher().group(4);
                String posttype = getMatcher().group(5);
                Log.error("domain-->"+domain+" topic-->"+topic+" posttype-->"+posttype);
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic).putExtra("key_sel_filter",posttype);
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)\\?forumtopic=([A-Za-z0-9]*)&posttype=([A-Za-z0-9]*)";
        }
    }
}
