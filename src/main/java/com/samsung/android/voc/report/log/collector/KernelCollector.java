/*
 * Copies files whose names start with dumpstate_lastkmsg from /data/log into the output directory,
 * passing 5 as the last argument, and only when /data/log is reported as existing.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class KernelCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        File parentFile = new File("/data/log");
        if (FileUtil.checkFileExists(parentFile, printer)) {
            FileUtil.copyFilesWithPrefix(parentFile, outputPath, "dumpstate_lastkmsg", printer, 5);
        }
    }
}
