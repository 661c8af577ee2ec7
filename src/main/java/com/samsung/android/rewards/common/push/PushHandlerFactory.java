/*
 * Maps a push's message type to a new handler instance on each call. Any type not listed returns
 * null and logs an error.
 */
package com.samsung.android.rewards.common.push;

import com.samsung.android.rewards.common.log.LogUtil;

public class PushHandlerFactory {
    private static final String TAG = PushHandlerFactory.class.getSimpleName();

    static IPushHandler create(String messageType) {
        LogUtil.v(TAG, "PushHandlerFactory.create() messageType: " + messageType);
        IPushHandler pushHandler;

        // A String switch compares with equals, so "1" does not match "01". A null messageType
        // would throw NullPointerException here.
        switch (messageType) {
            case "01":
                pushHandler = new PointChangePushHandler();
                break;
            case "02":
                pushHandler = new PointExpiredPushHandler();
                break;
            case "04":
                pushHandler = new WelcomePointPushHandler();
                break;
            case "05":
                pushHandler = new ExchangePartnerLogoutPushHandler();
                break;
            case "06":
                pushHandler = new OfflineStorePointPushHandler();
                break;
            case "07":
                // Types "07" and "08" share one handler class and differ only in the flag passed
                // on to the notification.
                pushHandler = new LongTermUnAccessedPushHandler(false /* = not release */);
                break;
            case "08":
                pushHandler = new LongTermUnAccessedPushHandler(true /* = is release */);
                break;
            default:
                pushHandler = null;
                LogUtil.e(TAG, "Unknown messageType: " + messageType);
                break;
        }
        return pushHandler;
    }
}
