/*
 * Gathers system and app crash archives from /data/log into the output directory, choosing the
 * candidate names by API level. Names reported as existing are collected, sorted with
 * FileUtil.FileComparator and passed one by one to FileUtil.transferFile. At API level S and
 * above, eRR.p from a separate system path is transferred before them.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class SystemCollector extends LogCollector {
    /**
     * Used below API level R; it includes RR.p but not dumpstate_sys_native.zip.
     */
    public static final String[] legacyLogFiles = {"dumpstate_sys_error.zip",
            "dumpstate_sys_watchdog.zip",
            "dumpstate_app_error.zip",
            "dumpstate_app_native.zip",
            "dumpstate_app_anr.zip",
            "RR.p"};

    /**
     * Used only when the API level equals R; it adds dumpstate_sys_native.zip to the legacy names.
     */
    public static final String[] android11LogFiles = {"dumpstate_sys_native.zip",
            "dumpstate_sys_error.zip",
            "dumpstate_sys_watchdog.zip",
            "dumpstate_app_error.zip",
            "dumpstate_app_native.zip",
            "dumpstate_app_anr.zip",
            "RR.p"};

    /**
     * Used at API level S and above. RR.p is absent here, and eRR.p is fetched from another path
     * under the same API check.
     */
    public static final String[] modernLogFiles = {"dumpstate_sys_watchdog.zip",
            "dumpstate_sys_error.zip",
            "dumpstate_sys_native.zip",
            "dumpstate_app_error.zip",
            "dumpstate_app_native.zip",
            "dumpstate_app_anr.zip"};

    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        String[] logFileNames;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            logFileNames = modernLogFiles;
        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            logFileNames = android11LogFiles;
        } else {
            logFileNames = legacyLogFiles;
        }
        // Only names that checkFileExists reports are kept, so a missing archive is skipped
        // without stopping the rest.
        ArrayList<File> files = new ArrayList<File>();
        for (String logFileName: logFileNames) {
            File logFile = new File("/data/log", logFileName);
            if (FileUtil.checkFileExists(logFile, printer)) {
                files.add(logFile);
            }
        }

        // This transfer runs before the /data/log archives, and whether or not any of them exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            File logFile = new File("/data/system/users/service/data/eRR.p");
            if (FileUtil.checkFileExists(logFile, printer)) {
                FileUtil.transferFile(logFile, new File(outputPath, logFile.getName()), printer);
            }
        }

        if (!files.isEmpty()) {
            // Sorting makes the transfer order follow FileUtil.FileComparator rather than the
            // order of the name arrays.
            File[] sortedFiles = files.toArray(new File[files.size()]);
            Arrays.sort(sortedFiles, new FileUtil.FileComparator());
            for (File sortedFile: sortedFiles) {
                FileUtil.transferFile(sortedFile, new File(outputPath, sortedFile.getName()), printer);
            }
        } else {
            // Printed even when eRR.p was transferred, because that file is never added to files.
            printer.println("files is zero");
        }
    }
}
