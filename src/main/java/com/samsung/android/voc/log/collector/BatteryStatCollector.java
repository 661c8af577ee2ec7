/*
 * Checks that /data/log/batterystats is accessible, then copies the files whose names start with
 * newbatterystats into the destination directory, passing 10 through to copyFilePrefix.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class BatteryStatCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log/batterystats";

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File logDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(logDir, printer)) {
            FileUtil.copyFilePrefix(logDir, desc, "newbatterystats", printer, 10);
        }
    }

}
