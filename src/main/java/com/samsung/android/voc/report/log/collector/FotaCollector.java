/*
 * Copies the most recent update_engine logs from the update engine log directory into the target
 * directory, passing a limit of 6. Nothing is copied unless FileUtil reports the source directory
 * accessible.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class FotaCollector extends LogCollector {
    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        File updatEngineLogDir = new File("/data/log/update_engine_log");
        if (FileUtil.isAccessible(updatEngineLogDir, printer)) {
            FileUtil.copyLatestLogs(updatEngineLogDir, dir, "update_engine", printer, 6);
        }
    }
}
