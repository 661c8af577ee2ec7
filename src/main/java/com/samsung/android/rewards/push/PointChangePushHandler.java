/*
 * Handles point change pushes, but only accumulation type 1000 produces a notification. That type
 * posts an earned points notification and then asks RewardsDataPublisher to refresh Greeting data.
 * Every other type is read and then dropped without any effect.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;

import org.json.JSONException;
import org.json.JSONObject;

public class PointChangePushHandler implements IPushHandler {
    private static final String TAG =
            PointChangePushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }
        // Both fields are read before the type check, so a missing accumulatedPoint throws
        // JSONException even for a type that would have been ignored.
        String accumulationType = data.getString("accumulationType");
        int accumulatedPoint = data.getInt("accumulatedPoint");
        // The comparison is on the string "1000", so a payload that sends the type as the number
        // 1000 still matches, because getString coerces numbers to text.
        if (TextUtils.equals("1000", accumulationType)) {
            new RewardsNotificationManager(context).showPointEarnedNotification(accumulatedPoint);
            // The refresh request follows the notification and runs only for type 1000.
            RewardsDataPublisher.getInstance().requestUpdate(RequestId.Greeting);
        }
    }

    public boolean isNotiOn(Context context) {
        boolean isNotiOn = false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Reads the stored setting with 2, as WelcomePointPushHandler does. The logout,
            // expiry, offline store and long-term handlers use 3.
            isNotiOn = PropertyPlainUtil.getInstance(context).getNotificaionOn(2);
        } else {
            isNotiOn = true;
        }
        return isNotiOn;
    }
}
