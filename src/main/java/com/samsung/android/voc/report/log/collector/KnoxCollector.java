/*
 * Copies each path in LOG_FILE_PATH into distDir under its own file name. A missing or unreadable
 * source is only logged, and FileUtil.copyFile is attempted in both cases.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import java.io.File;

public class KnoxCollector implements ILogDumper {
    private static final String[] LOG_FILE_PATH = new String[]{
            "/data/log/sdp_log"
    };

    @Override
    public void doDump(File distDir, Printer printer) {
        for (String path : LOG_FILE_PATH) {
            File file = new File(path);

            if (!file.exists()) {
                printer.println("Not exist : " + file);
            } else if (!file.canRead()) {
                printer.println("Can not read : " + file);
            }
            FileUtil.copyFile(file, new File(distDir, file.getName()), printer);
        }
    }
}
