/*
 * Opens ZpremierInsideBrowserActivity for "/zlifedetail/<id>" addresses, passing the numeric id
 * and a true deep-link flag in a bundle, the same extras ZDetailRegex sets for its zpremier type.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.hybird.ZpremierInsideBrowserActivity;
import com.samsung.android.voc.common.util.Log;

public class ZlifeDetailRegex extends BaseRegex {
    public ZlifeDetailRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("ZlifeDetailRegex------------------------->");
            // "/zlifedetail/42" gives id 42, and because the group holds only digits, parsing
            // fails only for numbers past int range.
            int id = Integer.parseInt("" + getMatcher().group(1));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("id", id);
            bundle.putBoolean("isFromDeepLink", true);
            intent.putExtras(bundle);
            intent.setClass(getContext(), ZpremierInsideBrowserActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/zlifedetail/(\\d+)";
    }
}
