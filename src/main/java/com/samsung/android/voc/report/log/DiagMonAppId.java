/*
 * Maps each error source to its receive type, package name, app ID, and either the log types to
 * collect or a fixed log file path; DiagMon reads getLogPath and getReason when building its
 * broadcast. Kernel, platform and modem entries use the log-type constructor and take their path
 * and reason from SystemErrorReceiver. The three app-error entries use the path constructor and
 * report that path and their bare receive type.
 */
package com.samsung.android.voc.report.log;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.report.log.collector.FileUtil;

import java.util.ArrayList;
import java.util.Arrays;

public enum DiagMonAppId {
    LSI("KERNEL_L", "com.samsung.android.system.lsi.kernel", "<DIAGMON_APP_ID_LSI>", LogType.KERNEL),
    QCOM("KERNEL_Q", "com.samsung.android.system.qualcomm.kernel", "<DIAGMON_APP_ID_QCOM>", LogType.KERNEL),
    PLATFORM("PLATFORM", "com.samsung.android.system.platform", "<DIAGMON_APP_ID_PLATFORM>", LogType.SYSTEM),
    APP_ERROR_JAVA("ERROR_JAVA", "com.samsung.android.error.java", "<DIAGMON_APP_ID_ERROR_JAVA>", "/data/log/dumpstate_app_error.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },
    APP_ERROR_NATIVE("ERROR_NATIVE", "com.samsung.android.error.native", "<DIAGMON_APP_ID_ERROR_NATIVE>", "/data/log/dumpstate_app_native.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },
    APP_ERROR_ANR("ERROR_ANR", "com.samsung.android.error.anr", "<DIAGMON_APP_ID_ERROR_ANR>", "/data/log/dumpstate_app_anr.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },
    /**
     * Clearing deletes both the saved CP log and calldrop.zip through CallDropLog.
     */
    MODEM("MODEM", "com.samsung.android.system.cplogging", "<DIAGMON_APP_ID_MODEM>", LogType.INTERNAL_CPLOG) {
        @Override
        void clearLog(Context context) {
            FileUtil.remove(CallDropLog.getCPLog(context));
            FileUtil.remove(CallDropLog.getAPCPLog(context));
        }
    };


    final String appId;
    final String packageName;
    final String receiveType;
    final LogType[] logTypes;
    final String logPath;

    /**
     * logPath stays empty here; these entries use the base getLogPath, which ignores it.
     */
    DiagMonAppId(String receiveType, String packageName, String appId, LogType... logList) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        this.logTypes = logList;
        this.logPath = "";
    }

    /**
     * Leaves logTypes empty, so getLogList returns an empty list for these entries.
     */
    DiagMonAppId(String receiveType, String packageName, String appId, String logPath) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        this.logTypes = new LogType[]{};
        this.logPath = logPath;
    }

    /**
     * Linear scan returning the first match; null or an unknown type returns null, since every
     * constant's receiveType is non-null.
     */
    public static DiagMonAppId fromErrorType(String receiveType) {
        for (DiagMonAppId diagMonAppId : DiagMonAppId.values()) {
            if (TextUtils.equals(diagMonAppId.receiveType, receiveType)) {
                return diagMonAppId;
            }
        }

        return null;
    }

    public static DiagMonAppId fromPackageName(String packageName) {
        for (DiagMonAppId diagMonAppId : DiagMonAppId.values()) {
            if (TextUtils.equals(packageName, diagMonAppId.packageName)) {
                return diagMonAppId;
            }
        }
        return null;
    }

    /**
     * Returns a fresh list on each call, so callers may change it without touching the enum's
     * array.
     */
    final ArrayList<LogType> getLogList() {
        ArrayList<LogType> res = new ArrayList<>();
        if (logTypes != null) {
            res.addAll(Arrays.asList(logTypes));
        }
        return res;
    }

    String getLogPath(Context context) {
        return SystemErrorReceiver.getLogPath(context);
    }

    /**
     * Joins the receiver's reason and the receive type with a semicolon, e.g. reason "x" for LSI
     * gives "x;KERNEL_L".
     */
    String getReason(Context context) {
        return TextUtils.join(";", new String[]{SystemErrorReceiver.getReason(context), receiveType});
    }

    /**
     * Does nothing unless overridden; only MODEM overrides it.
     */
    void clearLog(Context context) {
    }
}
