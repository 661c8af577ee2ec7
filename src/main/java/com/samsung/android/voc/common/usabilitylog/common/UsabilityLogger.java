/*
 * Turns page-view and click calls into logging records and hands them to the shared usage-log
 * manager. Every public log method funnels into trackLog with a numeric type (1 for a page view, 2
 * for a click). trackLog drops the call when a required id is empty, builds a time-stamped record
 * whose extra data the manager converts to a JSON string, and passes it to the manager's sendLog
 * with a flag saying whether to send at once. Scroll records and switching logging off go straight
 * to the same manager instance.
 */
package com.samsung.android.voc.common.usabilitylog.common;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;

public class UsabilityLogger {

    public static void stopUsabilityLogging() {
        UsabilityLogManager.getInstance().setEnable(false);
    }

    public static void pageLog(@NonNull String pageId) {
        pageLog(pageId, null);
    }

    public static void pageLog(@NonNull String pageId, @Nullable String extraData) {
        // Page views passed here are not sent at once; pageLogSendNow is the only page path that
        // passes true.
        trackLog(1, pageId, null, extraData, false);
    }

    public static void pageLogSendNow(@NonNull String pageId, @Nullable String extraData) {
        trackLog(1, pageId, null, extraData, true);
    }

    public static void eventLog(@NonNull String pageId, @NonNull String eventId) {
        eventLog(pageId, eventId, null);
    }

    public static void eventLog(@NonNull String pageId, @NonNull String eventId, @Nullable String extraData) {
        trackLog(2, pageId, eventId, extraData, false);
    }

    public static void eventLogSendNow(@NonNull String pageId, @NonNull String eventId, @Nullable String extraData) {
        trackLog(2, pageId, eventId, extraData, true);
    }

    public static void readScrollLog(@NonNull ScrollLogData scrollLogData) {
        UsabilityLogManager.getInstance().readScrollLog(scrollLogData);
    }

    // logType 1: page view, 2: click event
    private static void trackLog(int logType, @Nullable String pageId, @Nullable String eventId, @Nullable String extraInfo, boolean immediately) {
        LoggingData loggingData = null;
        // An unknown logType falls to the default case and nothing is built or sent.
        switch (logType) {
            case 1: {
                // A null or empty page id ends the call silently, so nothing is recorded or sent.
                if (TextUtils.isEmpty(pageId)) {
                    return;
                }

                // Only page views get the web referer and cid added to their extra data; click
                // records keep the caller's extra data as given.
                String extraInfoWithReferer = UsabilityLogManager.getInstance().addWebRefererAndCid(extraInfo);

                loggingData = new LoggingData.Builder().setType(1)
                        .setPageId(pageId)
                        .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extraInfoWithReferer))
                        .setTimeStamp(System.currentTimeMillis())
                        .build();

                UsabilityLogManager.getInstance().sendLog(loggingData, immediately);
                break;
            }

            case 2: {
                // A click needs both ids; if either is null or empty the event is dropped.
                if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(eventId)) {
                    return;
                }
                // Every click record carries the fixed action "click" and is stamped with the
                // wall-clock time when it is built, not when it is sent.
                loggingData = new LoggingData.Builder().setType(2)
                        .setPageId(pageId)
                        .setEventId(eventId)
                        .setEventAction("click")
                        .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extraInfo))
                        .setTimeStamp(System.currentTimeMillis())
                        .build();

                UsabilityLogManager.getInstance().sendLog(loggingData, immediately);
                break;
            }

            default:
                break;
        }
    }
}
