/*
 * Posts the welcome points notification for a welcome push. It reads point from the data once a
 * context is present and notifications are enabled.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePointPushHandler implements IPushHandler {
    private static final String TAG =
            WelcomePointPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // A missing or non-integer point throws JSONException to the caller, and no notification
        // is posted.
        int point = data.getInt("point");

        new RewardsNotificationManager(context).showWelcomeNotification(point);
    }

    public boolean isNotiOn(Context context) {
        boolean isNotiOn = false;
        // Uses the setting read with 2, like PointChangePushHandler, and both handlers post on the
        // earned points channel.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            isNotiOn = PropertyPlainUtil.getInstance(context).getNotificaionOn(2);
        } else {
            isNotiOn = true;
        }
        return isNotiOn;
    }
}
