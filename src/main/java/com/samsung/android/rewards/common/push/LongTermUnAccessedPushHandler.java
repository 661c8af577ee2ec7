/*
 * Shows a notification with a link for a long-term-unaccessed push. The factory builds the handler
 * with a release flag that goes straight to the notification manager: false for message type "07"
 * and true for "08".
 */
package com.samsung.android.rewards.common.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.ui.notification.RewardsNotificationManager;
import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LongTermUnAccessedPushHandler implements IPushHandler {

    /**
     * The only constructor overwrites this, so the false default never reaches handle.
     */
    private boolean mIsRelease = false;

    LongTermUnAccessedPushHandler(boolean isRelease) {
        mIsRelease = isRelease;
    }

    @Override
    public void handle(Context context, JSONObject json) throws JSONException {
        if (context == null) {
            LogUtil.w("LongTermUnAccessedPushHandler", "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            LogUtil.w("LongTermUnAccessedPushHandler", "isNotiOn is false");
            return;
        }

        // This is read only after the notification check, so a missing "link" throws JSONException
        // only when a notification would be shown.
        String link = json.getString("link");

        RewardsNotificationManager notificationManager = new RewardsNotificationManager(context);
        notificationManager.showLongTermUnAccessedPush(mIsRelease, link);
    }

    public boolean isNotiOn(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            PropertyPlainUtil property = PropertyPlainUtil.getInstance(context);
            return property.getNotificaionOn(3);
        }
        return true;
    }
}
