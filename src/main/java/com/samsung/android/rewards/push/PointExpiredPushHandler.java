/*
 * Posts an expired points notification from the timestamp and expirePoint fields of a push. It
 * does so only after confirming there is a context and that notifications are enabled.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PointExpiredPushHandler  implements IPushHandler {
    /**
     * TAG is an instance field built from the runtime class, so a subclass would log under its own
     * name.
     */
    private final String TAG = getClass().getSimpleName();
    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        if (context == null) {
            LogUtil.d(TAG, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            return;
        }

        // The timestamp is passed through unchanged and turned into date text inside
        // RewardsNotificationManager.
        long timestamp = data.getLong("timestamp");
        int expirePoint = data.getInt("expirePoint");

        new RewardsNotificationManager(context).showExpiredPointNotification(timestamp, expirePoint);
    }

    public boolean isNotiOn(Context context) {
        boolean isNotiOn = false;
        // Below Android P the stored setting read with 3 decides. From P on, this always returns
        // true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            isNotiOn = PropertyPlainUtil.getInstance(context).getNotificaionOn(3);
        } else {
            isNotiOn = true;
        }
        return isNotiOn;
    }
}
