/*
 * Shows a notification for a long-term unaccessed push, using the link carried in the data. The
 * release flag is fixed at construction and passed to RewardsNotificationManager, which picks the
 * body text and tag from it. A null context or disabled notifications end the call with a warning
 * log before any data is read.
 */
package com.samsung.android.rewards.push;

import android.content.Context;
import android.os.Build;

import com.samsung.android.rewards.common.log.LogUtil;
import com.samsung.android.rewards.common.property.PropertyPlainUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LongTermUnAccessedPushHandler implements IPushHandler {
    /**
     * Set to true for message type 08 and false for 07 by PushHandlerFactory.
     */
    private final boolean mIsRelease;

    LongTermUnAccessedPushHandler(boolean isRelease) {
        mIsRelease = isRelease;
    }

    @Override
    public void handle(Context context, JSONObject data) throws JSONException {
        String tag = "LongTermUnAccessedPushHandler";
        if (context == null) {
            LogUtil.w(tag, "context is null");
            return;
        }

        if (!isNotiOn(context)) {
            LogUtil.w(tag, "isNotiOn is false");
            return;
        }

        // The link is passed on unchanged and becomes the notification's tap target. A missing key
        // throws JSONException.
        String link = data.getString("link");

        new RewardsNotificationManager(context).showLongTermUnAccessedPush(mIsRelease, link);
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
