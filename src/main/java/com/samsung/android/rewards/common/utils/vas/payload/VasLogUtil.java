/*
 * Static entry points that build a payload, fetch the shared logger and queue the entry, doing
 * nothing further when getInstance returns null. Each send method raises mLoggingFlag.
 * sendSavedAll flushes only when that flag is set, and clears it first.
 */
package com.samsung.android.rewards.common.utils.vas.payload;

import android.content.Context;

import com.samsung.android.rewards.common.utils.vas.RewardsVasLogger;

public class VasLogUtil {

    /**
     * Marks that a send was attempted since the last flush; it is raised even when the logger
     * turned out to be unavailable.
     */
    public static boolean mLoggingFlag = false;

    public static void sendEntryLog(Context context, String packageName) {
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
            VasLogAppInPayload payload = new VasLogAppInPayload(context.getApplicationContext(), "entrypt", packageName);
            logger.saveLog(payload.getType(), payload.toString());
        }
    }

    public static void sendOutLinkLog(Context context, String packageName) {
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
            VasLogAppInPayload payload = new VasLogAppInPayload(context.getApplicationContext(), "outlink", packageName);
            logger.saveLog(payload.getType(), payload.toString());
        }
    }

    public static void sendUsageLog(Context context, String statstitle, String categoryName) {
        mLoggingFlag = true;
        RewardsVasLogger logger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (logger != null) {
            VasLogExtraServicePayload payload = new VasLogExtraServicePayload(context.getApplicationContext(), statstitle, categoryName);
            logger.saveLog(payload.getType(), payload.toString());
        }
    }

    public static void sendSavedAll(Context context) {
        // The flag is cleared before the logger lookup. If the logger is null here, no flush
        // happens until another send raises the flag again.
        if (mLoggingFlag) {
            mLoggingFlag = false;
            RewardsVasLogger logger = RewardsVasLogger.getInstance(context);
            if (logger != null) {
                logger.sendSavedAll();
            }
        }
    }
}
