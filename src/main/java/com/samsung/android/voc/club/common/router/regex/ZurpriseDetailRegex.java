/*
 * Opens ZurpriseDetailActivity for "/zurprisedetail/<id>", putting the id under "key_id" together
 * with a true deep-link flag in a bundle, the same extras ZDetailRegex sets for its zurprise type.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.home.zurprise.zurprisedetail.ZurpriseDetailActivity;
import com.samsung.android.voc.common.util.Log;

public class ZurpriseDetailRegex extends BaseRegex {
    public ZurpriseDetailRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("ZurpriseDetailRegex------------------------->");
            // "/zurprisedetail/5" gives id 5, stored as an int rather than as text, and a digit
            // string past int range makes parseInt throw.
            int id = Integer.parseInt("" + getMatcher().group(1));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("key_id", id);
            bundle.putBoolean("key_is_from_deeplink", true);
            intent.putExtras(bundle);
            intent.setClass(getContext(), ZurpriseDetailActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/zurprisedetail/(\\d+)";
    }
}
