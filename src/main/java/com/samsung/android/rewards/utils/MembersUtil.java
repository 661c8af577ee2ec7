/*
 * Reads the stored messaging token from the app's default-named shared preferences and returns it,
 * or an empty string when none is stored.
 */
package com.samsung.android.rewards.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.samsung.android.rewards.common.log.LogUtil;

public class MembersUtil {

    public static String getMembersFcmToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        String retVal = prefs.getString("fcmId","");
        // Only logs whether the token exists, never its value.
        LogUtil.v("MembersUtil", "getMembersFcmToken " + (TextUtils.isEmpty(retVal) ? "empty" : "present"));
        return retVal;
    }

}
