/*
 * Routes detail pages named "/<type>-<n>-<n>-<n>.html" to one of three screens by type: zpremier
 * to ZpremierInsideBrowserActivity, zurprise to ZurpriseDetailActivity and zme to
 * ZmeDetailActivity. Each screen receives the first number as an int id, under the same extra keys
 * that ZlifeDetailRegex, ZurpriseDetailRegex and ZmeDetailRegex use.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserActivity;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.common.util.Log;

public class ZDetailRegex extends BaseRegex {
    public ZDetailRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        Intent intent = null;
        if (isMatch()) {
            Log.error("ZDetailRegex------------------------->");
            // For "/zme-12-3-4.html?from=share" the type is "zme" and the id is "12", while the
            // second and third numbers and anything after ".html" go unused.
            String type = getMatcher().group(1);
            String id = getMatcher().group(2);
            if (StringUtil.isEmpty(id)) {
                return null;
            }
            intent = new Intent();
            Bundle bundle = new Bundle();
            if ("zpremier".equals(type)) {
                intent.setClass(getContext(), ZpremierInsideBrowserActivity.class);
                bundle.putInt("id", Integer.parseInt(id));
                bundle.putBoolean("isFromDeepLink", true);
                intent.putExtras(bundle);
            } else if ("zurprise".equals(type)) {
                intent.setClass(getContext(), ZurpriseDetailActivity.class);
                bundle.putInt("key_id", Integer.parseInt(id));
                bundle.putBoolean("key_is_from_deeplink", true);
                intent.putExtras(bundle);
            } else {
                // The alternation admits only three types, so this branch serves "zme".
                intent.putExtra("KEY_POST_ID", Integer.parseInt(id));
                intent.setClass(getContext(), ZmeDetailActivity.class);
            }
        }
        return intent;

    }

    @Override
    public String getRegexString() {
        return "/(zpremier|zurprise|zme)-(\\d+)-(\\d+)-(\\d+).html.*";
    }

}
