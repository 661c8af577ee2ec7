/*
 * Copies /data/log/Status.dat into the output directory under the same name, doing nothing when
 * FileUtil.checkFileExists does not report the file.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class SecurityStatusCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        File logFile = new File("/data/log", "Status.dat");
        if (FileUtil.checkFileExists(logFile, printer)) {
            FileUtil.copyFile(logFile, new File(outputPath, logFile.getName()), printer);
        }
    }
}
