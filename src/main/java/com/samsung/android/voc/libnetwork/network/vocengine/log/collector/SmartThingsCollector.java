/*
 * Copies selected files from /data/log/SmartThings. It streams the directory listing through
 * CollecterUtil transformers, using the "ST_" name prefix and a count of 5, and hands each emitted
 * file to CollecterUtil.FileCopyConsumer.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

public class SmartThingsCollector implements DumpCollector.ILogDumper{
    @Override
    public void doDump(File targetDir, Printer printer) {
        File sourceDir = new File("/data/log/SmartThings");
        if (!sourceDir.exists()) {
            printer.println("Not exists : " + sourceDir.getAbsolutePath());
            return;
        }
        File[] files = sourceDir.listFiles();
        // listFiles returns null on an I/O error. Substituting an empty array keeps fromArray from
        // receiving null, and an empty listing simply emits nothing.
        if (files == null) {
            files = new File[0];
        }
        if (files.length == 0) {
            printer.println("Empty file list");
        }

        // blockingForEach runs the copies on the calling thread and returns only after the stream
        // completes.
        Observable.fromArray(files)
                .compose(CollecterUtil.prefixName("ST_"))
                .compose(CollecterUtil.sortGrouppedLastestModified(5))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(targetDir, printer));
    }
}
