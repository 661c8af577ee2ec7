/*
 * Routes /bbs/area/domain?forumtopic=T&ordertype=O and its paged form to ForumListActivity with
 * key_domain, key_sel_topic_id and key_sel_order. The area segment is ignored, and forumtopic must
 * come before ordertype in the query. The nested paged matcher is built in the constructor and
 * checked first in both isMatch() and route().
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.util.Log;

public class PlateRegex6 extends BaseRegex{

    private PlateRegex6Plus plateRegex6Plus;
    public PlateRegex6(Context context, String address) {
        super(context, address);
        plateRegex6Plus = new PlateRegex6Plus(context,address);
    }

    @Override
    public boolean isMatch() {
        // A paged match returns true without running this class's own matcher.
        if(plateRegex6Plus.isMatch()) return true;
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        // Must precede the group reads below, since a true isMatch() may come from the nested
        // matcher alone.
        if(plateRegex6Plus.isMatch()){
            return plateRegex6Plus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex6------------------------->");
            getMatcher().group(1);
            String domain = getMatcher().group(2);
            String topic = getMatcher().group(3);
            // For /bbs/a/b?forumtopic=3&ordertype=hot: domain b, topic 3, ordertype hot.
            String ordertype = getMatcher().group(4);
            Log.error("domain-->"+domain+" topic-->"+topic+" ordertype-->"+ordertype);
            return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic).putExtra("key_sel_order",ordertype);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)\\?forumtopic=([A-Za-z0-9]*)&ordertype=([A-Za-z0-9]*)";
    }

    private static class PlateRegex6Plus extends BaseRegex{
        public PlateRegex6Plus(Context context, String address) {
            super(context, address);
        }
        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("PlateRegex6------------------------->");
                getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Group 3 is the page number and is discarded, so topic and ordertype sit at
                // groups 4 and 5.
                getMatcher().group(3);
                String topic = getMatcher().group(4);
                String ordertype = getMatcher().group(5);
                Log.error("domain-->"+domain+" topic-->"+topic+" ordertype-->"+ordertype);
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic).putExtra("key_sel_order",ordertype);
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)\\?forumtopic=([A-Za-z0-9]*)&ordertype=([A-Za-z0-9]*)";
        }
    }
}
