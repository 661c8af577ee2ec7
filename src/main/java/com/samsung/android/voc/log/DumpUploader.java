/*
 * Static entry points that send command intents to DumpUploadService. Each method sets the
 * serviceCommand extra that onStartCommand switches on, plus that command's own extras. isAlive
 * scans the running process list for the service's process name. setBackgroundService relies on
 * isAlive so that it never starts the service just to send it to the background.
 */
package com.samsung.android.voc.log;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;

import java.util.ArrayList;
import java.util.List;

public class DumpUploader {
    private static final String TAG = "DumpUploader";

    /**
     * Returns true only if a running process has exactly the name compared below. A null context,
     * a missing ActivityManager and an empty or null process list all yield false.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        if (activityManager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null || appProcesses.isEmpty()) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : appProcesses) {
            if ("com.samsung.android.voc:dumpuploadservice".equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs the requested log types, then starts the service with commandAddReport. The service
     * ignores the request when feedbackHashId is empty or the list is empty.
     */
    public static void postVoc(Context context, String feedbackHashId, List<LogType> logList, String openType, boolean isInternal, String categoryTitle, String appId) {
        if (logList != null) {
            StringBuilder log_type = new StringBuilder();
            for (LogType logType : logList) {
                log_type.append(" ").append(logType.name());
            }
            Log.i(TAG, "Log Type:" + log_type);
        }
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandAddReport");
        intent.putExtra("feedbackHashId", feedbackHashId);
        // A null logList is sent as an empty list, which the service treats the same as a missing one.
        intent.putParcelableArrayListExtra("logTypeOrdinalList", logList != null ? new ArrayList(logList) : new ArrayList());
        intent.putExtra("fragmentOpenType", openType);
        // isInternal travels as isBeta, which decides whether the sent notification opens the beta
        // history view.
        intent.putExtra("isBeta", isInternal);
        intent.putExtra("categoryTitle", categoryTitle);
        intent.putExtra("appID", appId);
        context.startService(intent);
        MLog.debug(TAG, "postVOC : " + feedbackHashId);
    }

    /**
     * keepHolding true makes the service hold itself alive, start a dump and go foreground; false
     * releases that hold. Any exception from startService is caught and printed, so callers never
     * see it.
     */
    public static void serviceHold(Context context, boolean keepHolding) {
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandPredump");
        intent.putExtra("PreDumpping", keepHolding);
        try {
            Log.d(TAG, "serviceHold : " + keepHolding + context.startService(intent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBackgroundService(Context context) {
        if (!isAlive(context)) {
            Log.d(TAG, "not started service : do nothing");
            return;
        }
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandBackgroundService");
        Log.d(TAG, "setBackgroundService : " + context.startService(intent));
    }

    static void saveCpLog(Context context) {
        try {
            Intent intent = new Intent(context, DumpUploadService.class);
            intent.putExtra("serviceCommand", "commandCallDropSave");
            // Only IllegalStateException is caught here, unlike serviceHold, which catches any
            // Exception.
            Log.d(TAG, "saveCpLog" + context.startService(intent));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public static void preCollect(Context context, List<LogType> logList) {
        // A null or empty list sends nothing. Otherwise the service runs its pre-collect, which
        // may broadcast the G_MANAGER log request.
        if (logList != null && !logList.isEmpty()) {
            for (LogType type : logList) {
                Log.i(TAG, "type: " + type.name());
            }
            Intent intent = new Intent(context, DumpUploadService.class);
            intent.putExtra("serviceCommand", "commandPreCollect");
            intent.putParcelableArrayListExtra("logTypeOrdinalList", new ArrayList(logList));
            Log.d(TAG, "preCollect" + context.startService(intent));
        }
    }
}
