/*
 * Copies the app ANR dumpstate archive from /data/log into the destination, choosing its file name
 * by platform level.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import java.io.File;

public class SystemAnrCollector implements DumpCollector.ILogDumper {
    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File dst, Printer printer) {
        File file = null;
        // Up to API 23 (M) the archive is a .txt.gz file, and from API 24 on it is a .zip, so
        // exactly one candidate is checked and copied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
            file = new File(LOG_DIR_NAME, "dumpstate_app_anr_sec.txt.gz");
        }else {
            file = new File(LOG_DIR_NAME, "dumpstate_app_anr_sec.zip");
        }
        if (FileUtil.checkFileAccessible(file, printer)) {
            File dstFile = new File(dst, file.getName());
            FileUtil.copyFile(file, dstFile, printer);
        }
    }
}
