/*
 * Lists the system-error kinds the app can report. Each entry ties together a receive type string
 * (as stored in preferences), a package name, an app id, and either log types to collect or a
 * fixed dump path. DialogHelper looks an entry up by receive type and DiagMon matches by package
 * name. The entry then supplies either the log list for DumpUploader or the log path and reason
 * for the DiagMon broadcast.
 */
package com.samsung.android.voc.log.systemerror;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.log.collector.LogType;

import java.util.ArrayList;
import java.util.Arrays;

public enum DiagMonAppId {
    /**
     * The kernel and platform entries use the LogType constructor, so their logPath is empty and
     * getLogPath and getReason fall back to the SystemErrorReceiver-based defaults below.
     */
    LSI("KERNEL_L", "com.samsung.android.system.lsi.kernel", "<APP_ID_KERNEL_LSI>", new LogType[]{LogType.KERNEL}),
    QCOM("KERNEL_Q", "com.samsung.android.system.qualcomm.kernel", "<APP_ID_KERNEL_QCOM>", new LogType[]{LogType.KERNEL}),
    PLATFORM("PLATFORM", "com.samsung.android.system.platform", "<APP_ID_PLATFORM>", new LogType[]{LogType.SYSTEM}),

    /**
     * The three app-error entries carry a fixed dump zip path and an empty log type list. They
     * override getLogPath and getReason to return that path and the bare receive type.
     */
    APP_ERROR_JAVA("ERROR_JAVA", "com.samsung.android.error.java", "<APP_ID_ERROR_JAVA>", "/data/log/dumpstate_app_error.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },

    APP_ERROR_NATIVE("ERROR_NATIVE", "com.samsung.android.error.native", "<APP_ID_ERROR_NATIVE>","/data/log/dumpstate_app_native.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },

    APP_ERROR_ANR("ERROR_ANR", "com.samsung.android.error.anr", "<APP_ID_ERROR_ANR>", "/data/log/dumpstate_app_anr.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }
        @Override
        String getReason(Context context) {
            return receiveType;
        }
    };

    final String receiveType;
    final String packageName;
    final String appId;
    final LogType[] logTypes;
    final String logPath;

    /**
     * Passing a LogType[] as the fourth argument binds it directly as the varargs array.
     */
    DiagMonAppId(String receiveType, String packageName, String appId, LogType... logs) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        logTypes = logs;
        this.logPath = "";
    }

    DiagMonAppId(String receiveType, String packageName, String appId, String logPath) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        this.logTypes = new LogType[]{};
        this.logPath = logPath;
    }

    /**
     * Linear search over values(), returning null when nothing matches, which callers must check.
     * For example, "ERROR_ANR" gives APP_ERROR_ANR and an empty string gives null.
     */
    public static DiagMonAppId fromErrorType(String errorType) {
        for (DiagMonAppId item : values()) {
            if (TextUtils.equals(item.receiveType, errorType)) {
                return item;
            }

        }
        return null;
    }

    public static DiagMonAppId fromPackageName(String pkgName) {
        for (DiagMonAppId item : values()) {
            if (TextUtils.equals(pkgName, item.packageName)) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds a fresh list on each call, so callers can change it without affecting the entry's
     * array. The list is empty for the app-error entries.
     */
    final ArrayList<LogType> getLogList() {
        ArrayList<LogType> list = new ArrayList<>();
        if (logTypes != null) {
            list.addAll(Arrays.asList(logTypes));
        }
        return list;
    }

    String getLogPath(Context context) {
        return SystemErrorReceiver.getLogPath();
    }

    /**
     * The default reason joins the receiver's reason and the receive type with ';'. For example, a
     * reason "X" on LSI gives "X;KERNEL_L".
     */
    String getReason(Context context) {
        return TextUtils.join(";", new String[]{SystemErrorReceiver.getReason(), receiveType});
    }

    void clearLog(Context context) {
    }
}
