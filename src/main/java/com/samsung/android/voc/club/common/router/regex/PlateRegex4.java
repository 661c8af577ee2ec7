/*
 * Routes /bbs/area/domain?posttype=P and its paged form /bbs/area/domain/pN?posttype=P to
 * ForumListActivity, passing the domain as key_domain and the post type as key_sel_filter. The
 * area segment is ignored. The nested paged matcher, created in the constructor, is tested first
 * by both isMatch() and route().
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.util.Log;

public class PlateRegex4 extends BaseRegex{
    private PlateRegex4Plus plateRegex4Plus;

    public PlateRegex4(Context context, String address) {
        super(context, address);
        plateRegex4Plus = new PlateRegex4Plus(context,address);
    }

    @Override
    public boolean isMatch() {
        // A paged match returns true without running this class's own matcher, so route() repeats
        // the nested check before reading groups.
        if(plateRegex4Plus.isMatch()) return true;
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        if(plateRegex4Plus.isMatch()){
            return plateRegex4Plus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex4------------------------->");
            getMatcher().group(1);
            String domain = getMatcher().group(2);
            // For /bbs/forum/note?posttype=video, domain is "note" and posttype "video"; an empty
            // posttype= gives "".
            String posttype = getMatcher().group(3);
            Log.error("domain-->"+domain+" posttype-->"+posttype);
            return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_filter",posttype);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)\\?posttype=([A-Za-z0-9]*)";
    }

    private static class PlateRegex4Plus extends BaseRegex{
        public PlateRegex4Plus(Context context, String address) {
            super(context, address);
        }
        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("PlateRegex4Plus------------------------->");
                getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Page digits in group 3 are discarded, which moves posttype to group 4.
                getMatcher().group(3);
                String posttype = getMatcher().group(4);
                Log.error("domain-->"+domain+" posttype-->"+posttype);
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_filter",posttype);
            }
            return null;
        }

        @Override
        public String getRegexString() {
            // Same shape as the plain pattern with /p and optional digits inserted before the
            // query.
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)\\?posttype=([A-Za-z0-9]*)";
        }
    }
}
