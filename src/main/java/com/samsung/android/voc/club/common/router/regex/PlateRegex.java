/*
 * Routes forum board addresses /bbs/area/domain, and the paged form /bbs/area/domain/pN, to a
 * screen chosen by the area segment: city opens ClanCityActivity, campus opens ClanSchoolActivity,
 * anything else opens ForumListActivity. A private nested matcher handles the paged form and is
 * consulted first in both isMatch() and route(). The page number is only logged, so both forms
 * give the same Intent for the same area and domain.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.clan.ClanCityActivity;
import com.samsung.android.voc.club.ui.clan.ClanSchoolActivity;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.util.Log;

public class PlateRegex extends BaseRegex{

    /**
     * Instance initializers run after super(context, address) returns, so getContext() and
     * getAddress() are called on an already constructed base.
     */
    private PlateRegexPlus plateRegexPlus = new PlateRegexPlus(getContext(), getAddress());

    public PlateRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public boolean isMatch() {
        // True if either pattern fits; the matches() call below also prepares this class's own
        // matcher so route() can read its groups.
        if(plateRegexPlus.isMatch()){
            return true;
        }
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        // Checked before this class's own groups are read: when only the paged form matches, this
        // matcher's groups are never touched.
        if( plateRegexPlus.isMatch()){
            return plateRegexPlus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex------------------------->");
            String area = getMatcher().group(1);
            String domain = getMatcher().group(2);
            // /bbs/city/sz gives area "city" and domain "sz", opening ClanCityActivity with extra
            // domain=sz; /bbs/phones/note falls to ForumListActivity under key_domain instead.
            if(!TextUtils.isEmpty(area) && area.equals("city")){
                return new Intent(getContext(), ClanCityActivity.class).putExtra("domain", domain);
            }else if(!TextUtils.isEmpty(area) && area.equals("campus")) {
                return new Intent(getContext(), ClanSchoolActivity.class).putExtra("domain", domain);
            }else {
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain);
            }
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)";
    }

    /**
     * 处理该域名 /bbs/xxx/口袋访谈/p(\d+)
     */
    private static class PlateRegexPlus extends BaseRegex{

        public PlateRegexPlus(Context context, String address) {
            super(context, address);
        }

        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("InterPlateRegex------------------------->");
                String area = getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Digits after p, possibly empty; used only in the log line below.
                String page = getMatcher().group(3);
                Log.error("area-->"+area+" domain-->"+domain+" page-->"+page);
                if(!TextUtils.isEmpty(area) && area.equals("city")){
                    return new Intent(getContext(), ClanCityActivity.class).putExtra("domain", domain);
                }else if(!TextUtils.isEmpty(area) && area.equals("campus")) {
                    return new Intent(getContext(), ClanSchoolActivity.class).putExtra("domain", domain);
                }else {
                    return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain);
                }
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)";
        }
    }

}
