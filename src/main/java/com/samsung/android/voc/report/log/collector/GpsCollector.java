/*
 * Copies one GPS memory dump file into the target directory under the same name, but only when
 * FileUtil reports it accessible; otherwise it writes nothing.
 */
package com.samsung.android.voc.report.log.collector;

import android.content.Context;
import android.util.Printer;

import androidx.annotation.NonNull;

import java.io.File;

public class GpsCollector extends LogCollector {
    @Override // com.samsung.android.voc.report.log.collector.LogCollector
    public final void collect(@NonNull Context context, @NonNull File dir, @NonNull Printer printer) {
        File memDump = new File("/data/vendor/log/gps", "memdump_all.bin");
        if (FileUtil.isAccessible(memDump, printer)) {
            FileUtil.copyFile(memDump, new File(dir, memDump.getName()), printer);
        }
    }
}
