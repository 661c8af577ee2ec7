/*
 * Turns a gift-point push message into a local notification that carries the point amount, the
 * sender and the gift transaction id. Nothing is shown when the context is null or, below Android
 * P, when the stored notification setting is off.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.util.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftPointPushHandler implements IPushHandler {

    private final String TAG = getClass().getSimpleName();

    @Override
    public void handle(final Context context, final JSONObject pushData) throws JSONException {

        if (null == context) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // getInt and getString throw JSONException for a missing key, so a payload that lacks any
        // of these three fields reaches the caller as that exception and no notification is shown.
        int point = pushData.getInt("point");
        String sender = pushData.getString("sender");
        String giftId = pushData.getString("giftTransactionId");
        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showGiftNotification(point, sender, giftId);
    }

    public boolean isNotiOn(final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return PropertyPlainUtil.getInstance(context).getNotificaionOn(1);
        } else {
            return true;
        }

    }
}
