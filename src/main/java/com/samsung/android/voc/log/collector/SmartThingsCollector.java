/*
 * Passes /data/log/SmartThings and the prefix ST_ to FileUtil.copyFilePrefix with 5 as its last
 * argument, but only when the directory passes the accessibility check.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class SmartThingsCollector implements DumpCollector.ILogDumper {
    static String LOG_DIR_NAME = "/data/log/SmartThings";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File srcDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(srcDir, printer)) {
            FileUtil.copyFilePrefix(srcDir, dst, "ST_", printer, 5);
        }
    }
}
