/*
 * Copies each fixed log path (currently one) from system storage into the dump directory under its
 * own file name, and logs when the path is missing or unreadable.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import java.io.File;

public class KnoxCollector implements DumpCollector.ILogDumper {
    private static final String[] LOG_FILE_PATH = {
            "/data/log/sdp_log",
    };
    @Override
    public void doDump(File targetDir, Printer printer) {
        for (String filePath : LOG_FILE_PATH) {
            File file = new File(filePath);
            // Both checks only log. copyFile is still called for the path in every case, so what
            // happens with a missing or unreadable file is left to FileUtil.
            if (!file.exists()) {
                printer.println("Not exist : " + file);
            } else if (!file.canRead()) {
                printer.println("Can not read : " + file);
            }
            FileUtil.copyFile(file, new File(targetDir, file.getName()), printer);
        }
    }
}
