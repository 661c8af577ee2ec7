/*
 * Copies the platform's dumpstate archives and RR.p from /data/log into the dump directory,
 * choosing the file list by SDK level. Files that FileUtil.checkFileAccessible rejects are
 * skipped. doDump simply delegates to the static generateSysLog, which other code in the package
 * can also call.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.os.Build;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;

public class SystemCollector implements DumpCollector.ILogDumper {
    /**
     * Gzip variants used on M and earlier; the later lists switch to zip files and add more
     * dumpstate files.
     */
    private static final String[] SYS_LOG_LIST_M = new String[]{
            "/data/log/dumpstate_app_native.txt.gz",
            "/data/log/dumpstate_sys_error.txt.gz",
            "/data/log/dumpstate_sys_watchdog.txt.gz",
            "/data/log/RR.p",
    };

    private static final String[] SYS_LOG_LIST_N = new String[]{
            "/data/log/dumpstate_app_native.zip",
            "/data/log/dumpstate_sys_error.zip",
            "/data/log/dumpstate_sys_watchdog.zip",
            "/data/log/RR.p",
    };

    private static final String[] SYS_LOG_LIST_O = new String[]{
            "/data/log/dumpstate_app_native.zip",
            "/data/log/dumpstate_sys_error.zip",
            "/data/log/dumpstate_sys_watchdog.zip",
            "/data/log/RR.p",
            "/data/log/dumpstate_app_error.zip",
            "/data/log/dumpstate_app_anr.zip",
    };

    private static final String[] SYS_LOG_LIST_R = new String[]{
            "/data/log/dumpstate_app_native.zip",
            "/data/log/dumpstate_sys_error.zip",
            "/data/log/dumpstate_sys_watchdog.zip",
            "/data/log/RR.p",
            "/data/log/dumpstate_app_error.zip",
            "/data/log/dumpstate_app_anr.zip",
            "/data/log/dumpstate_sys_native.zip",
    };

    /**
     * Each accessible path is copied under its own file name, so targetDir receives flat copies
     * with no directory structure.
     */
    static void generateSysLog(File targetDir, Printer printer) {
        for (String systemLogPath : getFileNamesSysLog()) {
            File systemLog = new File(systemLogPath);
            if (FileUtil.checkFileAccessible(systemLog, printer)) {
                FileUtil.copyFile(systemLog, new File(targetDir, systemLog.getName()), printer);
            }
        }
    }

    /**
     * Picks the list for the highest threshold the running SDK exceeds: above Q gets the R list,
     * above N the O list, above M the N list, and anything else the M list. Example: SDK 29 equals
     * Q, so it is not above Q but is above N, and it gets SYS_LOG_LIST_O.
     */
    static String[] getFileNamesSysLog() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            return SYS_LOG_LIST_R;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            return SYS_LOG_LIST_O;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return SYS_LOG_LIST_N;
        }
        return SYS_LOG_LIST_M;
    }

    @Override
    public void doDump(File targetDir, Printer printer) {
        generateSysLog(targetDir, printer);
    }
}
