/*
 * Copies the twenty newest camera_log files from the log directory into desc. A second pass then
 * copies any file whose name contains the camera database file name.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CameraCollector implements ILogDumper {
    private static final List<String> LOG_FILE_PREFIX = Arrays.asList("camera_log");

    @Override
    public void doDump(File desc, final Printer printer) {
        File logDir = new File("/data/sec/log");
        if (!logDir.exists()) {
            printer.println("Not exists : " + logDir.getAbsolutePath());
            return;
        }

        // A null listing, such as for a path that is not a directory, becomes an empty array so
        // both passes find nothing.
        File[] files = logDir.listFiles();
        if (files == null)
            files = new File[0];

        if (files.length == 0) {
            printer.println("Empty file list");
        }

        Observable.fromArray(files)
                .compose(CollecterUtil.prefixName(LOG_FILE_PREFIX))
                .compose(CollecterUtil.sortGrouppedLastestModified(20))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));

        // This pass ignores the prefix, the twenty-file limit and the accessibility check that
        // FileCopyConsumer applies.
        for (File file : files) {
            if (file.getName().contains("com.samsung.android.camera.core2.database.txt")) {
                FileUtil.copyFile(file, new File(desc, file.getName()), printer);
            }
        }
    }

}
