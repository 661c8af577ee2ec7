/*
 * Handles a push saying an exchange partner signed in on another device. It records that fact for
 * the named partner in plain properties, then shows a logout notification if notifications are
 * allowed.
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePartnerLogoutPushHandler implements IPushHandler {
    private static final String TAG = ExchangePartnerLogoutPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        String partnerName = json.getString("partnerName");
        // This is saved before the notification check, so the flag is kept even when notifications
        // are off. A missing "partnerName" throws JSONException before anything is saved.
        PropertyPlainUtil.getInstance(context).setPartnerSignInOtherDevice(partnerName, true);

        if (!isNotiOn(context)) {
            return;
        }

        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showPartnerLogoutNotification(partnerName);
    }

    public boolean isNotiOn(Context context) {
        // From API 28 (P) on, the stored flag is not read and this returns true. Below it, the
        // setting stored under key 3 decides.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
            return property.getNotificaionOn(3);
        }
        return true;
    }
}
