/*
 * Passes /data/log and the prefix dumpstate_lastkmsg to FileUtil.copyFilePrefix with 5 as its last
 * argument, but only when that directory passes FileUtil's accessibility check.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class KernelCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File srcDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(srcDir, printer)) {
            FileUtil.copyFilePrefix(srcDir, dst, "dumpstate_lastkmsg", printer, 5);
        }
    }
}
