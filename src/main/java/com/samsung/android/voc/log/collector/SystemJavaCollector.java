/*
 * Copies the system Java app-error dump from /data/log into the destination directory, but only
 * when the file can be accessed.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.os.Build;
import android.util.Printer;

import java.io.File;

public class SystemJavaCollector implements DumpCollector.ILogDumper {

    public static String LOG_DIR_NAME = "/data/log";

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File file;
        // Releases up to API 23 (M) name the dump .txt.gz and later ones name it .zip; the copy
        // keeps that name.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            file = new File(LOG_DIR_NAME, "dumpstate_app_error_sec.txt.gz");
        } else {
            file = new File(LOG_DIR_NAME, "dumpstate_app_error_sec.zip");
        }
        if (FileUtil.checkFileAccessible(file, printer)) {
            FileUtil.copyFile(file, new File(desc, file.getName()), printer);
        }
    }
}
