/*
 * Copies Wi-Fi debug dumps whose names start with debug_dump_FORUSER from /data/log/wifi into the
 * destination directory.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class WIFICollector implements DumpCollector.ILogDumper {
    /**
     * Package-private and non-final, so code in this package can point the collector at another
     * directory.
     */
    static String LOG_DIR_NAME = "/data/log/wifi";

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File file = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(file, printer)) {
            // copy only n latest files
            FileUtil.copyFilePrefix(file, desc, "debug_dump_FORUSER", printer, 3);
        }
    }
}
