/*
 * Opens ZmeDetailActivity for "/zmedetail/<id>" and puts the number directly on the intent as
 * "KEY_POST_ID", just as ZDetailRegex does for its zme type.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.zmes.ZmeDetailActivity;
import com.samsung.android.voc.common.util.Log;

public class ZmeDetailRegex extends BaseRegex {
    public ZmeDetailRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            Log.error("ZurpriseDetailRegex------------------------->");
            // "/zmedetail/7" yields 7, and a digit string beyond int range makes parseInt throw
            // NumberFormatException.
            int id = Integer.parseInt("" + getMatcher().group(1));
            Intent intent = new Intent();
            intent.putExtra("KEY_POST_ID", id);
            intent.setClass(getContext(), ZmeDetailActivity.class);
            return intent;
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/zmedetail/(\\d+)";
    }
}
