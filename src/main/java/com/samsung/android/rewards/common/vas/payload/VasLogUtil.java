/*
 * Static entry points that build a payload, hand it to the shared RewardsVasLogger, and later
 * flush what was saved. Every send method sets mLoggingFlag before asking for the logger, and
 * sendSavedAll flushes only when the flag is set, so a flush with no sends since the last one does
 * nothing. When getInstance returns null the record is not saved, yet the flag still stays set.
 */
package com.samsung.android.rewards.common.vas.payload;

import android.content.Context;

import com.samsung.android.rewards.common.vas.RewardsVasLogger;

public class VasLogUtil {
    public static boolean mLoggingFlag = false;

    /**
     * Records an "appln" payload keyed "entrypt"; sendOutLinkLog does the same with the key
     * "outlink".
     */
    public static void sendEntryLog(Context context, String appPackageName) {
        mLoggingFlag = true;
        RewardsVasLogger vasLogger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (vasLogger != null) {
            VasLogAppInPayload payloadEntry = new VasLogAppInPayload(context.getApplicationContext(), "entrypt", appPackageName);
            vasLogger.saveLog(payloadEntry.getType(), payloadEntry.toString());
        }
    }

    public static void sendOutLinkLog(Context context, String appPackageName) {
        mLoggingFlag = true;
        RewardsVasLogger vasLogger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (vasLogger != null) {
            VasLogAppInPayload payloadOutlink = new VasLogAppInPayload(context.getApplicationContext(), "outlink", appPackageName);
            vasLogger.saveLog(payloadOutlink.getType(), payloadOutlink.toString());
        }
    }

    public static void sendUsageLog(Context context, String statisticsTitle, String statisticsCategory) {
        mLoggingFlag = true;
        RewardsVasLogger vasLogger = RewardsVasLogger.getInstance(context.getApplicationContext());
        if (vasLogger != null) {
            VasLogExtraServicePayload payload = new VasLogExtraServicePayload(context.getApplicationContext(),statisticsTitle,statisticsCategory);
            vasLogger.saveLog(payload.getType(), payload.toString());
        }
    }

    /**
     * Clears the flag before flushing, so a second call without new sends returns at once.
     */
    public static void sendSavedAll(Context context) {
        if(mLoggingFlag) {
            mLoggingFlag = false;

            RewardsVasLogger vasLogger = RewardsVasLogger.getInstance(context);
            if(vasLogger != null) {
                vasLogger.sendSavedAll();
            }
        }
    }


}
