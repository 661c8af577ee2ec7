/*
 * Routes the two-part forum address "/bbs/<domain>_<product>.html" to ForumListActivity, with no
 * topic, order or filter extras.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;

public class ProductSublistRegex extends BaseRegex {

    public ProductSublistRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public String getRegexString() {
            return "/bbs/([A-Za-z0-9]+)_([A-Za-z0-9]+).html";
    }

    @Override
    public Intent route() {
        // For "/bbs/a_b.html" the Intent gets key_domain=a and key_sel_product_domain=b; when
        // there is no match the result is null.
        if (isMatch()) {
            String map = getMatcher().group(1);
            String sElId= getMatcher().group(2);
            return new Intent(getContext(), ForumListActivity.class)
                    .putExtra("key_domain", map).putExtra("key_sel_product_domain", sElId);
        }
        return null;
    }

}
