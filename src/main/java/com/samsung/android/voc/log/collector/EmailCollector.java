/*
 * Once /data/log is accessible, copies the files whose names start with emaillog into the
 * destination, passing 11 to copyFilePrefix.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class EmailCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File logDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(logDir, printer)) {
            FileUtil.copyFilePrefix(logDir, desc, "emaillog", printer, 11);
        }
    }
}
