/*
 * Shows a notification for expiring points. It passes the push's timestamp and expiring amount to
 * the notification manager once notifications are allowed.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PointExpiredPushHandler implements IPushHandler {
    /**
     * Built per instance from getClass(), so a subclass would log under its own name.
     */
    private final String TAG = getClass().getSimpleName();

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // Read with getLong, so values beyond the int range are kept. A missing key throws
        // JSONException to the caller.
        long timestamp = json.getLong("timestamp");
        int expirePoint = json.getInt("expirePoint");

        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showExpiredPointNotification(timestamp, expirePoint);
    }

    public boolean isNotiOn(Context context) {
        // Releases from P on skip the stored setting; older ones read key 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }
        PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
        return property.getNotificaionOn(3);
    }
}
