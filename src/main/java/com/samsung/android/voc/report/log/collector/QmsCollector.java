/*
 * Copies files with the qms_log prefix from /data/vendor/qms_logs/main/ into the output directory,
 * passing 1 as the last argument, only when that directory is reported as existing.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class QmsCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        File parentFile = new File("/data/vendor/qms_logs/main/");
        if (FileUtil.checkFileExists(parentFile, printer)) {
            FileUtil.copyFilesWithPrefix(parentFile, outputPath, "qms_log", printer, 1);
        }
    }
}
