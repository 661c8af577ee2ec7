/*
 * Shows a welcome notification with the push's point amount, provided a context is given and
 * notifications are allowed.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class WelcomePointPushHandler implements IPushHandler{
    private static final String TAG = WelcomePointPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // Parsed only after both early returns, so a missing "point" throws JSONException only
        // when the notification would be shown.
        int point = json.getInt("point");

        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showWelcomeNotification(point);
    }

    public boolean isNotiOn(Context context) {
        // Below P, the setting stored under key 2 decides; P and later always return true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
            return property.getNotificaionOn(2);
        }
        return true;
    }
}
