/*
 * Copies files from /data/log/wifi. It streams the directory listing through
 * CollecterUtil.prefixName with the names in LOG_FILE_PREFIX, then through
 * sortGrouppedLastestModified with a count of 3, and copies each emitted file through
 * CollecterUtil.FileCopyConsumer.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class WIFICollector implements DumpCollector.ILogDumper {
    static final List<String> LOG_FILE_PREFIX =
            Arrays.asList("debug_dump_FORUSER");

    @Override
    public void doDump(File targetDir, Printer printer) {
        File sourceDir = new File("/data/log/wifi");
        if (!sourceDir.exists()) {
            printer.println("Not exists : " + sourceDir.getAbsolutePath());
            return;
        }
        File[] files = sourceDir.listFiles();
        // listFiles returns null on an I/O error, and the empty array keeps fromArray from
        // receiving null.
        if (files == null) {
            files = new File[0];
        }
        // An empty listing is only logged; the pipeline still runs and emits nothing.
        if (files.length == 0) {
            printer.println("Empty file list");
        }

        Observable.fromArray(files)
                .compose(CollecterUtil.prefixName(LOG_FILE_PREFIX))
                .compose(CollecterUtil.sortGrouppedLastestModified(3))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(targetDir, printer));
    }
}
