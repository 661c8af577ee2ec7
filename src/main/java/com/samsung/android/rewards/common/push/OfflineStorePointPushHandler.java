/*
 * Turns an offline-store point push into a notification showing the point amount and a link, once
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

public class OfflineStorePointPushHandler implements IPushHandler {
    private static final String TAG = OfflineStorePointPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // Both fields are read before the notification is built. If either is missing,
        // JSONException goes up to the push manager and nothing is shown.
        int point = json.getInt("point");
        String link = json.getString("link");

        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showOfflineShopNotification(point, link);
    }

    public boolean isNotiOn(Context context) {
        // API 28 (P) and above always pass. Older releases use the setting stored under key 3.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }

        PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
        return property.getNotificaionOn(3);
    }
}
