/*
 * Copies /data/log/Status.dat into the destination under the same name when FileUtil's
 * accessibility check passes, and does nothing otherwise; the Context argument is unused.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class SecurityStatusCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File srcDir = new File(LOG_DIR_NAME, "Status.dat");
        if (FileUtil.checkFileAccessible(srcDir, printer)) {
            File dstFile = new File(dst, srcDir.getName());
            FileUtil.copyFile(srcDir, dstFile, printer);
        }
    }
}
