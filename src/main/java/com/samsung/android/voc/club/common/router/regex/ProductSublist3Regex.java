/*
 * Does the same forum list routing as the five-segment pattern but without the underscore part, so
 * the Intent for ForumListActivity carries no key_sel_product_domain extra.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;

public class ProductSublist3Regex extends BaseRegex {

    public ProductSublist3Regex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)-([A-Za-z0-9]+)-([A-Za-z0-9]+)-([A-Za-z0-9]+).html";
    }

    @Override
    public Intent route() {
        // For "/bbs/a-b-c-d.html" the extras become key_domain=a, key_sel_topic_id=b,
        // key_sel_order=c and key_sel_filter=d. A first segment holding an underscore cannot match
        // group 1, which leaves such addresses to the underscore patterns.
        if (isMatch()) {
            String map = getMatcher().group(1);
            String model = getMatcher().group(2);
            String sort= getMatcher().group(3);
            String interval= getMatcher().group(4);
            Log.v("版块列表", "调用路由跳转版块");
            return new Intent(getContext(), ForumListActivity.class)
                    .putExtra("key_domain"  , map)
                    .putExtra("key_sel_topic_id"  , model)
                    .putExtra("key_sel_order",sort)
                    .putExtra("key_sel_filter",interval);
        }
        return null;
    }

}
