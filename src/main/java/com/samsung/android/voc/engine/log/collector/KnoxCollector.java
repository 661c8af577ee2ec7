/*
 * Copies three fixed files from /data/log into the destination directory under their own names.
 */
package com.samsung.android.voc.engine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;
import com.samsung.android.voc.engine.log.FileUtil;

import java.io.File;

public class KnoxCollector implements DumpCollector.ILogDumper {
    static final String[] LOG_FILE_PATH = {
            "/data/log/epm_success",
            "/data/log/epm_error",
            "/data/log/sdp_log"
    };
    @Override
    public void doDump(File desc, Printer printer) {

        for (String logFileName : LOG_FILE_PATH) {
            File logFile = new File(logFileName);
            // These checks only log. copyFile is still called for every path, including missing or
            // unreadable ones.
            if(!logFile.exists())
                printer.println("Not exist : " + logFile);
            else if(!logFile.canRead()) {
                printer.println("Can not read : " + logFile);
            }
            FileUtil.copyFile(logFile, new File(desc, logFile.getName()), printer);
        }
    }
}
