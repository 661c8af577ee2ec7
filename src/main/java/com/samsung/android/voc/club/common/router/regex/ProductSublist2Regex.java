/*
 * Maps a forum list address made of five segments, separated by an underscore and dashes, to an
 * Intent for ForumListActivity, with each captured segment in its own extra. RouterCenter tries it
 * after ProductSublistRegex and uses its Intent when it is the first entry that matches.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;

public class ProductSublist2Regex extends BaseRegex {

    public ProductSublist2Regex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)_([A-Za-z0-9]+)-([A-Za-z0-9]+)-([A-Za-z0-9]+)-([A-Za-z0-9]+).html";
    }

    @Override
    public Intent route() {
        // Groups are read only after isMatch() succeeds. For "/bbs/a_b-c-d-e.html" the extras
        // become key_domain=a, key_sel_product_domain=b, key_sel_topic_id=c, key_sel_order=d and
        // key_sel_filter=e.
        if (isMatch()) {
            String map = getMatcher().group(1);
            String sElId= getMatcher().group(2);
            String model = getMatcher().group(3);
            String sort= getMatcher().group(4);
            String interval= getMatcher().group(5);
            Log.v("版块列表", "调用路由跳转版块");
            return new Intent(getContext(), ForumListActivity.class)
                    .putExtra("key_domain"  , map)
                    .putExtra("key_sel_product_domain"  , sElId)
                    .putExtra("key_sel_topic_id"  , model)
                    .putExtra("key_sel_order",sort)
                    .putExtra("key_sel_filter",interval);
        }
        return null;
    }

}
