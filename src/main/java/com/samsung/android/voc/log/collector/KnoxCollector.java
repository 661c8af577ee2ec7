/*
 * Copies the sdp_log entry from /data/log to a same-named entry inside the destination, and skips
 * it entirely when FileUtil reports it inaccessible.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class KnoxCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File srcDir = new File(LOG_DIR_NAME, "sdp_log");
        if (FileUtil.checkFileAccessible(srcDir, printer)) {
            File dstDir = new File(dst, srcDir.getName());
            FileUtil.copyFile(srcDir, dstDir, printer);
        }
    }
}
