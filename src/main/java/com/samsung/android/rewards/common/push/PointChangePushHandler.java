/*
 * Handles a point-change push. When notifications are allowed and the accumulation type is "1000",
 * it shows a points-earned notification and asks the shared data publisher to refresh the Greeting
 * request. Any other type is parsed and then ignored.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.samsung.android.rewards.common.RequestId;
import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PointChangePushHandler implements IPushHandler {

    private static final String TAG = PointChangePushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        String accumulationType = json.getString("accumulationType");
        // Both fields are parsed before the type check, so a missing "accumulatedPoint" throws
        // even for a type this handler ignores.
        int accumulatedPoint = json.getInt("accumulatedPoint");

        if (TextUtils.equals("1000", accumulationType)) {
            RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
            notificationManager.showPointEarnedNotification(accumulatedPoint);

            // This is reached only after the notification check passes. So before P, with the
            // setting off, no refresh is requested either.
            RewardsDataPublisher.getInstance().requestUpdate(RequestId.Greeting);
        }
    }

    public boolean isNotiOn(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return true;
        }

        PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
        // Reads key 2 here, while the other handlers that use this check read key 3.
        return property.getNotificaionOn(2);
    }
}
