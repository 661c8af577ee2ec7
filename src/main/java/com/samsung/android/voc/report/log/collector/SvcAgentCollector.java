/*
 * Copies files with the dumpstate_svcagent prefix from /data/log/svcagent into the output
 * directory, passing 3 as the last argument, when that directory exists.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class SvcAgentCollector extends LogCollector {
    @Override
    public final void collect(@NonNull Context context, @NonNull File outputPath, @NonNull Printer printer) {
        File saLogPath = new File("/data/log/svcagent");
        if (FileUtil.checkFileExists(saLogPath, printer)) {
            FileUtil.copyFilesWithPrefix(saLogPath, outputPath, "dumpstate_svcagent", printer,3);
        }
    }
}
