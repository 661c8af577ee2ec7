// Stand-in for com.samsung.android.sdk.smp.SmpAppFilter (the maker's push SDK, not served): keeps
// the app's filter values, by which the push server would target messages.
package com.samsung.android.sdk.smp;

import android.content.Context;

public class SmpAppFilter {
    public static void set(Context context, String key, String value) {
        Smp.prefs(context).edit().putString("filter_" + key, value).apply();
    }
}
