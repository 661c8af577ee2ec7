/*
 * Stand-in for the click-stream analytics SDK's FirehoseUtils (its Firehose package is absent from
 * the tree): the SDK's preferences ("ClickStreamAnalyticsRecords"), under the obfuscated names the
 * SDK's own classes and the app call (a: the preferences, b: their editor) and under their full names.
 */
package com.samsung.sdk.clickstreamanalytics.Firehose;

import android.content.Context;
import android.content.SharedPreferences;

public final class FirehoseUtils {
    private FirehoseUtils() {
    }

    public static SharedPreferences a(Context context) {
        return context.getSharedPreferences("ClickStreamAnalyticsRecords", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor b(Context context) {
        return a(context).edit();
    }

    public static SharedPreferences getPreferences(Context context) {
        return a(context);
    }

    public static SharedPreferences.Editor getEditor(Context context) {
        return b(context);
    }
}
