/*
 * Routes /bbs/area/domain?forumtopic=T and the paged /bbs/area/domain/pN?forumtopic=T to
 * ClanCityActivity, ClanSchoolActivity or ForumListActivity, chosen by the area segment. The
 * nested paged matcher is created in the constructor from the same arguments and is checked first
 * by both isMatch() and route(). City and campus screens receive the topic as "topic", while
 * ForumListActivity receives it as "key_sel_topic_id".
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

public class PlateRegex2 extends BaseRegex{

    private PlateRegex2Plus plateRegex2Plus;

    public PlateRegex2(Context context, String address) {
        super(context, address);
        plateRegex2Plus = new PlateRegex2Plus(context , address);
    }

    @Override
    public boolean isMatch() {
        // A paged match returns here without running this class's own matcher, which is why
        // route() must also test the nested matcher first.
        if(plateRegex2Plus.isMatch()) return true;
        return getMatcher().matches();
    }

    @Override
    public Intent route() {
        if( plateRegex2Plus.isMatch()){
            return plateRegex2Plus.route();
        }
        if(isMatch()){
            Log.error("PlateRegex2------------------------->");
            String area = getMatcher().group(1);
            String domain = getMatcher().group(2);
            // Group 3 may be empty: /bbs/city/sz?forumtopic= yields topic "" and still opens
            // ClanCityActivity.
            String topic = getMatcher().group(3);
            if(!TextUtils.isEmpty(area) && area.equals("city")){
                return new Intent(getContext(), ClanCityActivity.class).putExtra("domain", domain).putExtra("topic",topic);
            }else if(!TextUtils.isEmpty(area) && area.equals("campus")) {
                return new Intent(getContext(), ClanSchoolActivity.class).putExtra("domain", domain).putExtra("topic",topic);
            }else {
                return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic);
            }
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)\\?forumtopic=([A-Za-z0-9]*)";
    }
    /**
     * 处理该域名 /bbs/xxx/口袋访谈/p(\d+)\?forumtopic=([A-Za-z0-9]*)
     */
    private static class PlateRegex2Plus extends BaseRegex{

        public PlateRegex2Plus(Context context, String address) {
            super(context, address);
        }

        @Override
        public Intent route() {
            if(isMatch()){
                Log.error("PlateRegex2Plus------------------------->");
                String area = getMatcher().group(1);
                String domain = getMatcher().group(2);
                // Group 3 is the page digits; it is read and dropped, so the topic sits at group
                // 4.
                getMatcher().group(3);
                // For /bbs/campus/u1/p3?forumtopic=9: area campus, domain u1, page 3 ignored,
                // topic 9, giving ClanSchoolActivity with topic=9.
                String topic = getMatcher().group(4);
                Log.error("domain-->"+domain +" topic-->"+topic);
                if(!TextUtils.isEmpty(area) && area.equals("city")){
                    return new Intent(getContext(), ClanCityActivity.class).putExtra("domain", domain).putExtra("topic",topic);
                }else if(!TextUtils.isEmpty(area) && area.equals("campus")) {
                    return new Intent(getContext(), ClanSchoolActivity.class).putExtra("domain", domain).putExtra("topic",topic);
                }else {
                    return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain", domain).putExtra("key_sel_topic_id",topic);
                }
            }
            return null;
        }

        @Override
        public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)/([A-Za-z0-9]+)/p([0-9]*)\\?forumtopic=([A-Za-z0-9]*)";
        }
    }
}
