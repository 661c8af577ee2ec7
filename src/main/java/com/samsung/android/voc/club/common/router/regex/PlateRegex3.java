/*
 * Routes /bbs/area/domain?ordertype=O and its paged form /bbs/area/domain/pN?ordertype=O to
 * ForumListActivity, passing the domain as key_domain and the order value as key_sel_order. The
 * area segment is matched but not used, so every area reaches the same screen. A nested matcher
 * for the paged form is built in the constructor and tested before the plain pattern.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.util.Log;

public class PlateRegex3 extends BaseRegex{

    private PlateRegex3Plus plateRegex3Plus;
    public PlateRegex3(Context context, String address) {
        super(context, address);
        plateRegex3Plus = new PlateRegex3Plus(context,address);
    }

    @Override
    public boolean isMatch() {
        // A paged match returns true without running this class's own matcher.
        if(plateRegex3Plus.isMatch()) return true;
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        // Must come before isMatch() below, whose true result alone would not tell which matcher
        // holds the groups.
        if(plateRegex3Plus.isMatch()){
            return plateRegex3Plus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex3------------------------->");
            // Group 1 (area) is read and discarded; no clan screen is chosen here, unlike
            // PlateRegex.
            getMatcher().group(1);
            String domain = getMatcher().group(2);
            String ordertype = getMatcher().group(3);
            Log.error("domain-->"+domain+" ordertype-->"+ordertype);
            return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_order",ordertype);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)\\?ordertype=([A-Za-z0-9]*)";
    }

    private static class PlateRegex3Plus extends BaseRegex{

        public PlateRegex3Plus(Context context, String address) {
            super(context, address);
        }
        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("PlateRegex3Plus------------------------->");
                getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Group 3 is the page number; skipping it puts ordertype at group 4, e.g.
                // /bbs/x/y/p2?ordertype=hot gives domain y and order hot.
                getMatcher().group(3);
                String ordertype = getMatcher().group(4);
                Log.error("domain-->"+domain+" ordertype-->"+ordertype);
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_order",ordertype);
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)\\?ordertype=([A-Za-z0-9]*)";
        }
    }
}
