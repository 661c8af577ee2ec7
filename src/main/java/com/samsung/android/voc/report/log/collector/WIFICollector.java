/*
 * Streams the /data/log/wifi listing through two CollecterUtil transformers, set up with
 * LOG_FILE_PREFIX and the value 3, into a CollecterUtil.FileCopyConsumer for distDir.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class WIFICollector implements ILogDumper {
    static final List<String> LOG_FILE_PREFIX = Arrays.asList(
        "debug_dump_FORUSER"
    );

    @Override
    public void doDump(File distDir, final Printer pw) {
        File wifiDir = new File("/data/log/wifi");
        if (!wifiDir.exists()) {
            pw.println("Not exists : " + wifiDir.getAbsolutePath());
            return;
        }

        File[] files = wifiDir.listFiles();
        // listFiles gives null on an I/O error. An empty array lets the pipeline run, and an empty
        // stream simply completes.
        if (files == null) {
            files = new File[0];
        }

        if (files.length == 0) {
            pw.println("Empty file list");
        }

        // blockingForEach runs the consumer on the calling thread and returns only after the
        // stream completes.
        Observable.fromArray(files)
            .compose(CollecterUtil.prefixName(LOG_FILE_PREFIX))
            .compose(CollecterUtil.sortGrouppedLastestModified(3))
            .blockingForEach(new CollecterUtil.FileCopyConsumer(distDir, pw));
    }
}
