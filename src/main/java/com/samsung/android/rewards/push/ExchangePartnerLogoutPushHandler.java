/*
 * Handles a push reporting that an exchange partner account was signed out. It reads the partner
 * name and records in stored properties that this partner signed in on another device. Then, if
 * notifications are allowed, it posts a logout notification. The flag is stored before the
 * notification check, so it is kept even when no notification is shown.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangePartnerLogoutPushHandler implements IPushHandler {
    private final static String TAG = ExchangePartnerLogoutPushHandler.class.getSimpleName();

    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        // getString throws JSONException when partnerName is missing, so neither the flag nor the
        // notification is set.
        String partnerName = data.getString("partnerName");

        PropertyPlainUtil.getInstance(context).setPartnerSignInOtherDevice(partnerName, true);

        if (!isNotiOn(context)) {
            return;
        }
        RewardsNotificationManager rewardsNotificationManager = new RewardsNotificationManager(context);
        rewardsNotificationManager.showPartnerLogoutNotification(partnerName);
    }

    public boolean isNotiOn(Context context) {
        boolean isNotiOn = false;
        // Below Android P the stored setting read with 3 decides. From P on, this check always
        // passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            isNotiOn = PropertyPlainUtil.getInstance(context).getNotificaionOn(3);
        } else {
            isNotiOn = true;
        }
        return isNotiOn;
    }
}
