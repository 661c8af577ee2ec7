/*
 * Copies system error dumpstate files from /data/log into the destination, picking the candidate
 * name list by platform level. Only names that pass FileUtil's accessibility check are kept. The
 * kept files are ordered by FileUtil.sortLastModified and copied under their own names.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SystemCollector implements DumpCollector.ILogDumper {
    static String LOG_DIR_NAME = "/data/log";

    static final String[] SYS_LOG_LIST_M = {
            "dumpstate_app_native.txt.gz",
            "dumpstate_sys_error.txt.gz",
            "dumpstate_sys_watchdog.txt.gz",
            "RR.p"
    };

    static final String[] SYS_LOG_LIST_N = {
            "dumpstate_app_native.zip",
            "dumpstate_sys_error.zip",
            "dumpstate_sys_watchdog.zip",
            "RR.p"
    };

    static final String[] SYS_LOG_LIST_O = {
            "dumpstate_app_native.zip",
            "dumpstate_sys_error.zip",
            "dumpstate_sys_watchdog.zip",
            "RR.p",
            "dumpstate_app_error.zip",
            "dumpstate_app_anr.zip"
    };

    /**
     * The same as the O list plus dumpstate_sys_native.zip.
     */
    static final String[] SYS_LOG_LIST_R = {
            "dumpstate_app_native.zip",
            "dumpstate_sys_error.zip",
            "dumpstate_sys_watchdog.zip",
            "RR.p",
            "dumpstate_app_error.zip",
            "dumpstate_app_anr.zip",
            "dumpstate_sys_native.zip"
    };

    @Override
    public void dump(Context context, File dst, Printer printer) {
        // API above 29 (Q) uses the R list, API 25 to 29 the O list, API 24 the N list, and API 23
        // or lower keeps this M default. For example, API 29 fails the first test, passes the
        // second and copies from the six-name O list.
        String[] nameList = SYS_LOG_LIST_M;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            nameList = SYS_LOG_LIST_R;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
            nameList = SYS_LOG_LIST_O;
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
            nameList = SYS_LOG_LIST_N;
        }

        List<File> sysLogList = new ArrayList<>();
        for (String name : nameList) {
            File file = new File(LOG_DIR_NAME, name);
            if (FileUtil.checkFileAccessible(file, printer)) {
                sysLogList.add(file);
            }
        }

        // An empty list means no candidate passed the check; this is reported with a single
        // printer line and nothing is copied.
        if (!sysLogList.isEmpty()) {
            File[] sysLogs = sysLogList.toArray(new File[sysLogList.size()]);
            // Sorting changes only the copy order; each file keeps its own name at the
            // destination.
            sysLogs = FileUtil.sortLastModified(sysLogs);
            for (int i = 0; i < sysLogs.length; i++) {
                File file = new File(dst, sysLogs[i].getName());
                FileUtil.copyFile(sysLogs[i], file, printer);
            }
        } else {
            printer.println("files is zero");
        }
    }
}
