/*
 * Copies the app native crash zip from /data/log into the output directory. It uses
 * dumpstate_app_native.zip at API level S and above, and dumpstate_app_native_sec.zip below that.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class SystemNativeCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        String logFileName;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            logFileName = "dumpstate_app_native.zip";
        } else {
            logFileName = "dumpstate_app_native_sec.zip";
        }
        File logFile = new File("/data/log", logFileName);
        // When the name chosen for this API level is not reported as existing, nothing is copied
        // and the other name is not tried.
        if (FileUtil.checkFileExists(logFile, printer)) {
            FileUtil.copyFile(logFile, new File(outputPath, logFile.getName()), printer);
        }
    }
}
