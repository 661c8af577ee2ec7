/*
 * If /data/sec/log is accessible, copies into the destination the files whose names start with
 * camera_log and the files ending with the camera database text name, passing 20 to each copy
 * helper.
 */
package com.samsung.android.voc.log.collector;

import android.content.Context;
import android.util.Printer;

import java.io.File;

public class CameraCollector implements DumpCollector.ILogDumper {
    static String LOG_DIR_NAME = "/data/sec/log";

    @Override
    public void dump(Context context, File desc, Printer printer) {
        File logDir = new File(LOG_DIR_NAME);
        if (FileUtil.checkFileAccessible(logDir, printer)) {
            FileUtil.copyFilePrefix(logDir, desc, "camera_log", printer, 20);
            FileUtil.copyFileSuffix(logDir, desc, "com.samsung.android.camera.core2.database.txt", printer, 20);
        }
    }
}
