// Stand-in for com.samsung.android.sdk.smp.Smp (the maker's push SDK, not served): keeps the
// marketing opt-in and the user id in the app's preferences. No push service runs here, so there is
// no push token and no push type.
package com.samsung.android.sdk.smp;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class Smp {
    static SharedPreferences prefs(Context context) {
        if (context == null) {
            throw new SmpException.NullArgumentException("context is null");
        }
        return context.getSharedPreferences("smp", Context.MODE_PRIVATE);
    }

    public static void init(Context context, String appId, SmpInitOptions options) {
        if (appId == null) {
            throw new SmpException.NullArgumentException("appId is null");
        }
        prefs(context).edit().putString("app_id", appId).apply();
    }

    public static SmpResult setOptIn(Context context, boolean optIn, boolean changedByUser) {
        prefs(context).edit().putBoolean("optin", optIn).putLong("optin_time", System.currentTimeMillis()).apply();
        return getOptIn(context, 0);
    }

    public static SmpResult getOptIn(Context context, int timeoutSeconds) {
        SharedPreferences prefs = prefs(context);
        Bundle data = new Bundle();
        data.putBoolean("optin", prefs.getBoolean("optin", false));
        data.putLong("optin_time", prefs.getLong("optin_time", 0L));
        return new SmpResult(true, data);
    }

    public static void setUserId(Context context, String userId) {
        prefs(context).edit().putString("user_id", userId).apply();
    }

    /** The app was updated; the SDK's set-up is kept in preferences, so nothing is to be redone. */
    public static void appUpdated(Context context) {
        prefs(context);
    }

    public static String getPushToken(Context context) {
        prefs(context);
        return null;
    }

    public static String getPushType(Context context) {
        prefs(context);
        return null;
    }
}
