/*
 * Copies the latest ewlog0, ewlog2 and ewlog3 files from a fixed system log directory into the
 * target directory, passing limits of 2, 1 and 1. It does nothing when that directory is not
 * accessible.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class EWLogCollector extends LogCollector {
    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        File ewLogDirectory = new File("/data/log/ewlogd");
        if (FileUtil.isAccessible(ewLogDirectory, printer)) {
            FileUtil.copyLatestLogs(ewLogDirectory, dir, "ewlog0", printer, 2);
            FileUtil.copyLatestLogs(ewLogDirectory, dir, "ewlog2", printer, 1);
            FileUtil.copyLatestLogs(ewLogDirectory, dir, "ewlog3", printer, 1);
        }
    }
}
