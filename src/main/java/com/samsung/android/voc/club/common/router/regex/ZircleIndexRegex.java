/*
 * Routes "/zpremier" to ZHomeActivity with no extras, and route() returns null on a non-match.
 */
package com.samsung.android.voc.club.common.router.regex;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.club.common.router.regex.base.BaseRegex;
import com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity;
import com.samsung.android.voc.common.util.Log;

public class ZircleIndexRegex extends BaseRegex {
    public ZircleIndexRegex(Context context, String address) {
        super(context, address);
    }

    @Override
    public Intent route() {
        if (isMatch()) {
            // Writes a fixed marker through the error-level logger on each match.
            Log.error("ZircleIndexRegex------------------------->");
            return new Intent(getContext(), ZHomeActivity.class);
        }
        return null;
    }

    @Override
    public String getRegexString() {
        return "/zpremier";
    }
}
