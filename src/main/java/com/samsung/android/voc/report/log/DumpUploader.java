/*
 * Sends commands to DumpUploadService by starting it as a foreground service with an Intent whose
 * "serviceCommand" extra selects the action: add a report, hold for pre-dump, switch to
 * background, or pre-collect logs. isAlive looks for the service's own process by name among
 * running app processes. setBackgroundService uses isAlive so that it does not start a service
 * that is not already running. Every start goes through startServiceSafely, which returns null
 * without starting anything when context is null.
 */
package com.samsung.android.voc.report.log;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

public class DumpUploader {
    /**
     * Matches on process name rather than on the service component; returns false for a null
     * context, a missing ActivityManager, or a null or empty process list.
     */
    public static boolean isAlive(Context context) {
        if (context == null) {
            return false;
        }

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }

        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (runningProcesses == null || runningProcesses.isEmpty()) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo info : runningProcesses) {
            if ("com.samsung.android.voc:dumpuploadservice".equals(info.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * With null logTypes only an error is logged and no service starts; an empty list still sends
     * the command. The list travels as a Parcelable array extra, so LogType must be Parcelable.
     */
    public static void postVoc(Context context,
                        final String feedbackHashId, final List<LogType> logTypes, final String openType, final boolean isBetaFeedbackHashId, final String categoryTitle, final String appID) {
        if (logTypes != null) {
            StringBuilder types = new StringBuilder();
            for (LogType logType : logTypes) {
                types.append(" ").append(logType.name());
            }
            SCareLog.i("DumpUploader", "Log Type:" + types);
            Intent intent = new Intent(context, DumpUploadService.class);
            intent.putExtra("serviceCommand", "commandAddReport");
            intent.putExtra("feedbackHashId", feedbackHashId);
            intent.putParcelableArrayListExtra("logTypeOrdinalList", new ArrayList<>(logTypes));
            intent.putExtra("fragmentOpenType", openType);
            intent.putExtra("isBeta", isBetaFeedbackHashId);
            intent.putExtra("categoryTitle", categoryTitle);
            intent.putExtra("appID", appID);
            startServiceSafely(context, intent);
            SCareLog.d("DumpUploader", "postVOC : " + feedbackHashId);
        } else SCareLog.e("DumpUploader", "Log Type list is null");
    }

    public static void serviceHold(Context context, final boolean isHold) {
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandPredump");
        intent.putExtra("PreDumpping", isHold);
        // Only this entry point catches start failures; in the other methods an exception from
        // startForegroundService reaches the caller.
        try {
            ComponentName flag = startServiceSafely(context, intent);
            SCareLog.d("DumpUploader", "serviceHold : " + isHold + flag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setBackgroundService(Context context) {
        if (!isAlive(context)) {
            SCareLog.d("DumpUploader", "not started service : do nothing");
            return;
        }

        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandBackgroundService");
        ComponentName flag = startServiceSafely(context, intent);
        SCareLog.d("DumpUploader", "setBackgroundService : " + flag);
    }

    /**
     * Start dump collect in advance
     *
     * @param logTypes is a LogType Array list
     */
    public static void preCollect(Context context, List<LogType> logTypes) {
        if (logTypes == null || logTypes.isEmpty()) {
            return;
        }

        if (context == null) {
            SCareLog.e("DumpUploader", "context is null");
            return;
        }

        for (LogType type : logTypes) {
            SCareLog.i("DumpUploader", "type: " + type.name());
        }

        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandPreCollect");
        intent.putParcelableArrayListExtra("logTypeOrdinalList", new ArrayList<>(logTypes));
        ComponentName flag = startServiceSafely(context, intent);
        SCareLog.d("DumpUploader", "preCollect" + flag);
    }

    /**
     * startForegroundService needs API 26 or later, and Android expects the started service to
     * call startForeground shortly afterwards, or it stops the service with an error.
     */
    private static ComponentName startServiceSafely(Context context, Intent serviceIntent) {
        if (context == null) {
            SCareLog.e("DumpUploader", "server start fail, context is null.");
            return null;
        }

        return context.startForegroundService(serviceIntent);
    }
}
