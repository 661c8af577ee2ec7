/*
 * Copies /data/log/spen/Spen_dumpState.log into the destination under its own name when FileUtil's
 * accessibility check on the file passes; otherwise nothing happens.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class SpenCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log/spen";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File srcDir = new File(LOG_DIR_NAME, "Spen_dumpState.log");
        if (FileUtil.checkFileAccessible(srcDir, printer)) {
            FileUtil.copyFile(srcDir, new File(dst, srcDir.getName()), printer);
        }
    }
}
