// Stand-in for com.umeng.analytics.MobclickAgent (Umeng analytics SDK, not served): a plain
// stand-in that sends no events.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {
    public static void onEvent(Context context, String eventId, Map<String, ?> params) {
    }
}
