/*
 * Lists the error and log sources that can be reported. Each links a receive-type name, a package
 * name and an app id string with either log types or a fixed log path. Lookups map an incoming
 * error name or package name back to a constant. The overridable methods supply the log path,
 * reason and cleanup used by DiagMon.broadcast and its callers. Constants built with log types get
 * an empty logPath and read path and reason from SystemErrorReceiver. The three app-error
 * constants hold a fixed zip path and override both methods to return their own fields.
 */
package com.samsung.android.voc.log;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;
import com.samsung.android.voc.libnetwork.network.vocengine.log.LogType;

import java.util.ArrayList;
import java.util.Arrays;

public enum DiagMonAppId {
    LSI("KERNEL_L", "com.samsung.android.system.lsi.kernel", "LSI_APP_ID", LogType.KERNEL),
    QCOM("KERNEL_Q", "com.samsung.android.system.qualcomm.kernel", "QCOM_APP_ID", LogType.KERNEL),

    PLATFORM("PLATFORM", "com.samsung.android.system.platform", "PLATFORM_APP_ID", LogType.SYSTEM),

    APP_ERROR_JAVA("ERROR_JAVA", "com.samsung.android.error.java", "ERROR_JAVA_APP_ID", "/data/log/dumpstate_app_error.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },

    APP_ERROR_NATIVE("ERROR_NATIVE", "com.samsung.android.error.native", "ERROR_NATIVE_APP_ID", "/data/log/dumpstate_app_native.zip") {
        @Override
        String getLogPath(Context context) {
            return logPath;
        }

        @Override
        String getReason(Context context) {
            return receiveType;
        }
    },

    APP_ERROR_ANR("ERROR_ANR", "com.samsung.android.error.anr", "ERROR_ANR_APP_ID", "/data/log/dumpstate_app_anr.zip") {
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
     * The only constant that overrides clearLog; it deletes both the copied dump that getCPLog
     * finds and the call-drop zip.
     */
    MODEM("MODEM", "com.samsung.android.system.cplogging", "MODEM_APP_ID", LogType.INTERNAL_CPLOG) {
        @Override
        void clearLog(Context context) {
            FileUtil.remove(CallDropLog.getCPLog(context));
            FileUtil.remove(CallDropLog.getAPCPLog(context));
        }
    };

    final String receiveType;
    final String packageName;
    final String appId;
    final LogType[] logTypes;
    final String logPath;

    DiagMonAppId(String receiveType, String packageName, String appId, LogType... logTypes) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        this.logTypes = logTypes;
        logPath = "";
    }

    DiagMonAppId(String receiveType, String packageName, String appId, String logPath) {
        this.receiveType = receiveType;
        this.packageName = packageName;
        this.appId = appId;
        this.logTypes = new LogType[0];
        this.logPath = logPath;
    }

    /**
     * Linear search over values; returns null when nothing matches, including for a null name,
     * because every constant's receiveType is non-null.
     */
    public static DiagMonAppId fromErrorType(String errorName) {
        for (DiagMonAppId appId : DiagMonAppId.values()) {
            if (TextUtils.equals(appId.receiveType, errorName)) {
                return appId;
            }
        }
        return null;
    }

    /**
     * The same search, by package name; returns null for an unknown package.
     */
    public static DiagMonAppId fromPackageName(String packageName) {
        for (DiagMonAppId appId : DiagMonAppId.values()) {
            if (TextUtils.equals(packageName, appId.packageName)) {
                return appId;
            }
        }
        return null;

    }

    final ArrayList<LogType> getLogList() {
        ArrayList<LogType> arrayList = new ArrayList<>();
        // Every shown constructor sets logTypes to an array, so this yields an empty list for the
        // fixed-path constants.
        if (logTypes != null) {
            arrayList.addAll(Arrays.asList(logTypes));
        }
        return arrayList;
    }

    String getLogPath(Context context) {
        return SystemErrorReceiver.getLogPath();
    }

    String getReason(Context context) {
        // Joins the two parts with ";". Example: if SystemErrorReceiver.getReason returns "X",
        // PLATFORM reports "X;PLATFORM".
        return TextUtils.join(";", new String[]{SystemErrorReceiver.getReason(), receiveType});
    }

    /**
     * Does nothing by default; only MODEM deletes files.
     */
    void clearLog(Context context) {
    }

}
