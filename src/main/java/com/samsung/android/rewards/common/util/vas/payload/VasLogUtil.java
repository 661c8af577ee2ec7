/*
 * Static entry points that build a payload and give it to RewardsVasLogger to save, plus a batched
 * send. Each send method sets mLoggingFlag before asking for the logger. sendSavedAll clears the
 * flag and flushes only when it was set, so a flush follows at least one attempted log. When
 * getInstance returns null, the payload is dropped without notice.
 */
package com.samsung.android.rewards.common.util.vas.payload;

import android.content.Context;

import com.samsung.android.rewards.common.util.vas.RewardsVasLogger;

public class VasLogUtil {

    private static final String ENTRYPT = "entrypt";
    private static final String OUTLINK = "outlink";

    public static boolean mLoggingFlag = false;

    public static void sendEntryLog(Context context, String pt) {
        // The flag is set even when no logger is available, so the next sendSavedAll still tries
        // to obtain one.
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
        	VasLogAppInPayload payload = new VasLogAppInPayload(context.getApplicationContext(), ENTRYPT, pt);
    		logger.saveLog(payload.getType(), payload.toString());
        }

    }

    public static void sendOutLinkLog(Context context, String eventLabel) {
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
        	VasLogAppInPayload payload = new VasLogAppInPayload(context.getApplicationContext(), OUTLINK, eventLabel);
    		logger.saveLog(payload.getType(), payload.toString());
        }
    }

    public static void sendUsageLog(Context context, String uid, String uname) {
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
        	VasLogExtraServicePayload payload = new VasLogExtraServicePayload(context.getApplicationContext(), uid, uname);
    		logger.saveLog(payload.getType(), payload.toString());
        }
    }

    // Sends the saved logs only if something was logged since the last send.
    public static void sendSavedAll(Context context) {
        if (mLoggingFlag) {
            // The flag is cleared before the lookup, so if the lookup fails no flush is tried
            // again until another event sets the flag.
            mLoggingFlag = false;
            // The context is passed as it is, because getInstance converts it to the application
            // context itself.
            RewardsVasLogger logger = RewardsVasLogger.getInstance(context);
            if (logger != null) {
                logger.sendSavedAll();
            }
        }
    }
}
