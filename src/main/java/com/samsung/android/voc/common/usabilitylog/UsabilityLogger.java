/*
 * Static entry points for usability logging. setupUsabilityLog creates the manager with the given
 * uploader and starts the Samsung Analytics module. Each page and event call funnels into
 * trackLog, which drops the log unless the intro is checked, Get Help is supported and the manager
 * is valid. Otherwise it builds a LoggingData and passes it, with the sendNow flag, to the
 * manager's sendLog. stopUsabilityLogging only disables the existing manager.
 */
package com.samsung.android.voc.common.usabilitylog;

import android.app.Application;
import android.text.TextUtils;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.common.IUploader;
import com.samsung.android.voc.common.usabilitylog.common.IUsabilityLogManager;
import com.samsung.android.voc.common.usabilitylog.common.LoggingData;
import com.samsung.android.voc.common.util.ConfigUtils;

public class UsabilityLogger {

    public static void setupUsabilityLog(final Application application, final IUploader uploader) {
        // Without Get Help support no manager is created, and every later call returns early at
        // its own support check.
        if (!ConfigUtils.isSupportGetHelp())return;
        UsabilityLogManager.create(application, uploader);
        // A null bundle means no extra initialization parameters are passed to the analytics
        // module.
        UsabilityLogManager.getInstance().initializeAnalyticsModule(IUsabilityLogManager.AnalyticsModuleType.SAMSUNG_ANALYTICS, application, null);
    }

    public static void stopUsabilityLogging() {
        if (!ConfigUtils.isSupportGetHelp())return;
        if (!UsabilityLogManager.isValid())return;
        // The manager is only disabled here, not released, so the same instance stays in place.
        UsabilityLogManager.getInstance().setEnable(false);
    }

    public static void pageLog(String pageId) {
        pageLog(pageId, null);
    }

    public static void pageLog(String pageId, String extraData) {
        trackLog(LoggingData.TYPE_PAGE, pageId, null, extraData, false);
    }

    public static void pageLogSendNow(String pageId, String extraData) {
        trackLog(LoggingData.TYPE_PAGE, pageId, null, extraData, true);
    }

    public static void eventLog(String pageId, String eventId) {
        eventLog(pageId, eventId, null);
    }

    public static void eventLog(String pageId, String eventId, String extraData) {
        trackLog(LoggingData.TYPE_EVENT, pageId, eventId, extraData, false);
    }

    public static void eventLogSendNow(String pageId, String eventId, String extraData) {
        trackLog(LoggingData.TYPE_EVENT, pageId, eventId, extraData, true);
    }

    private static void trackLog(int type, String pageId, String eventId, String extraData, boolean sendNow) {
        // All three guards return silently, so a dropped log leaves no trace in the debug log.
        if (!CommonData.getInstance().isIntroChecked())return;
        if (!ConfigUtils.isSupportGetHelp())return;
        if (!UsabilityLogManager.isValid())return;

        switch (type) {
            case LoggingData.TYPE_PAGE: {
                // An empty page id is rejected here, before LoggingData.Builder would log a
                // validation error for it.
                if (TextUtils.isEmpty(pageId)) return;

                // Only page logs get the web referrer and client id added; event logs keep their
                // extra data as given.
                extraData = UsabilityLogManager.getInstance().addWebRefererAndCid(extraData);

                LoggingData loggingData = new LoggingData.Builder()
                        .setType(LoggingData.TYPE_PAGE)
                        .setPageId(pageId)
                        .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extraData))
                        .setTimeStamp(System.currentTimeMillis())
                        .build();

                UsabilityLogManager.getInstance().sendLog(loggingData, sendNow);
                break;
            }
            case LoggingData.TYPE_EVENT: {
                // An event needs both ids; if either one is null or empty, nothing is sent.
                if (TextUtils.isEmpty(pageId) || TextUtils.isEmpty(eventId)) return;

                LoggingData loggingData = new LoggingData.Builder()
                        .setType(LoggingData.TYPE_EVENT)
                        .setPageId(pageId)
                        .setEventId(eventId)
                        .setEventAction("click")
                        .setExtraData(UsabilityLogManager.convertExtraDataToJsonString(extraData))
                        .setTimeStamp(System.currentTimeMillis())
                        .build();

                UsabilityLogManager.getInstance().sendLog(loggingData, sendNow);
                break;
            }
        }
    }
}
