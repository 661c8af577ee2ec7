/*
 * Turns an offline store point push into a notification. After the context and notification
 * checks, it reads point and link from the data and hands both to RewardsNotificationManager,
 * which wraps the link before posting.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class OfflineStorePointPushHandler implements IPushHandler {
    private static final String TAG =
            OfflineStorePointPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }
        // Both keys are read only after notifications are allowed. A missing or non-integer point
        // throws JSONException up to PushManager.
        int point = data.getInt("point");
        String link = data.getString("link");

        new RewardsNotificationManager(context).showOfflineShopNotification(point, link);
    }

    public boolean isNotiOn(Context context) {
        boolean isNotiOn = false;
        // Uses the stored setting read with 3 below Android P. From P on, the check always passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            isNotiOn = PropertyPlainUtil.getInstance(context).getNotificaionOn(3);
        } else {
            isNotiOn = true;
        }
        return isNotiOn;
    }
}
