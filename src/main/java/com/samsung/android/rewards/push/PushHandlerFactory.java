/*
 * Maps a push messageType code to a freshly created handler. Codes 01, 02 and 04 through 08 are
 * recognized, and both 07 and 08 give the long-term handler, with the release flag off and on
 * respectively. Any other code is logged as an error and yields null, which the caller must check
 * before use.
 */
package com.samsung.android.rewards.push;

import com.samsung.android.rewards.common.log.LogUtil;

public class PushHandlerFactory {
    private static final String TAG = PushHandlerFactory.class.getSimpleName();
    static IPushHandler create(String messageType) {
        LogUtil.v(TAG, "PushHandlerFactory.create() messageType: " + messageType);
        IPushHandler pushHandler = null;
        // A null messageType makes the string switch throw NullPointerException instead of
        // reaching default.
        switch (messageType){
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
                // 07 and 08 share one handler class and differ only in the flag that selects body
                // text and tag.
                pushHandler = new LongTermUnAccessedPushHandler(false);
                break;
            case "08":
                pushHandler = new LongTermUnAccessedPushHandler(true);
                break;
            default:
                LogUtil.e(TAG, "Unknown messageType: " + messageType);
                break;
        }
        return pushHandler;
    }
}
