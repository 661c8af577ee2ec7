/*
 * Maps a product board address /bbs/name.html to ForumListActivity, passing the captured name as
 * key_domain; e.g. /bbs/galaxy.html gives key_domain galaxy, and an address that does not match
 * gives null.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;

/**
 * 产品列表域名
 */
public class ProductListRegex extends BaseRegex{
    public ProductListRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if(isMatch()){
            String domain = getMatcher().group(1);
            return new Intent(getContext(), ForumListActivity.class).putExtra("key_domain",domain);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/bbs/([A-Za-z0-9]+).html";
    }
}
