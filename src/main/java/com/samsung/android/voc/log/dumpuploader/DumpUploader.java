/*
 * Static helpers that start DumpUploadService with a command string in the serviceCommand extra,
 * plus extras specific to that command. The commands add a report, hold the service for a
 * pre-dump, move it to the background, and pre-collect logs. isAlive scans the running processes
 * for the service's own process, and setBackgroundService sends its command only when that process
 * is found.
 */
package com.samsung.android.voc.log.dumpuploader;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.samsung.android.voc.common.util.MLog;
import com.samsung.android.voc.log.collector.LogType;

import java.util.ArrayList;
import java.util.List;

public class DumpUploader {

    /* Check Service Live Status */
    public static boolean isAlive(Context context) {
        // Returns false when there is no context, no ActivityManager or no process list.
        if (context == null) {
            return false;
        }
        ActivityManager manager = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();
        boolean isLive = false;
        if (list != null && !list.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo process : list) {
                // The service runs in its own process, named with the :dumpuploadservice suffix,
                // so a match means that process exists.
                if ("com.samsung.android.voc:dumpuploadservice".equals(process.processName)) {
                    isLive = true;
                    break;
                }
            }
        }

        return isLive;
    }

    // start add Report
    public static void postVoc(Context context, final String reportId, final List<LogType> logList, final String openType, final boolean isBeta, final String categoryTitle, final String appID) {
        // A null list logs nothing and is sent as an empty list, so the service always receives
        // the extra.
        if (logList != null) {
            StringBuilder b = new StringBuilder();
            for (LogType t : logList) {
                b.append(" ").append(t.name());
            }
            Log.i("DumpUploader", "Log Type:" + b);
        }

        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandAddReport");
        intent.putExtra("feedbackHashId", reportId);
        // LogType values travel as a parcelable list; the extra needs an ArrayList, hence the
        // copy.
        intent.putParcelableArrayListExtra("logTypeOrdinalList", logList != null ? new ArrayList<LogType>(logList) : new ArrayList<LogType>());
        intent.putExtra("fragmentOpenType", openType);
        intent.putExtra("isBeta", isBeta);
        intent.putExtra("categoryTitle", categoryTitle);
        intent.putExtra("appID", appID);
        context.startService(intent);

        MLog.debug("DumpUploader", "postVOC : " + reportId);
    }

    public static void serviceHold(Context context, final boolean preDump) {
        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandPredump");
        intent.putExtra("PreDumpping", preDump);
        // Any exception from startService is printed and ignored here, unlike the other commands
        // in this class.
        try {
            Log.d("DumpUploader", "serviceHold : " + preDump + context.startService(intent));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //start 데몬 on
    public static void setBackgroundService(Context context) {
        // If the service process is not running, nothing is sent, so this never starts the service
        // just to move it to the background.
        if (!isAlive(context)) {// 생존체크 후 실행
            Log.d("DumpUploader", "not started service : do nothing");
            return;
        }

        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandBackgroundService");
        Log.d("DumpUploader", "setBackgroundService : " + context.startService(intent));
    }

    //start Logging
    public static void preCollect(Context context, List<LogType> logList) {
        // A null or empty list sends no command at all.
        if (logList == null || logList.isEmpty()) {
            return;
        }

        for (LogType type : logList) {
            Log.i("DumpUploader", "type: " + type.name());
        }

        Intent intent = new Intent(context, DumpUploadService.class);
        intent.putExtra("serviceCommand", "commandPreCollect");
        intent.putParcelableArrayListExtra("logTypeOrdinalList", new ArrayList<>(logList));
        Log.d("DumpUploader", "preCollect" + context.startService(intent));

    }
}
