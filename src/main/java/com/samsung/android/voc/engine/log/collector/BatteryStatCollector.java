/*
 * Copies up to ten of the newest files in /data/log/batterystats whose names start with
 * newbatterystats. It logs a line and skips when the path is missing or is not a directory.
 */
package com.samsung.android.voc.engine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

public class BatteryStatCollector implements DumpCollector.ILogDumper {
    @Override
    public void doDump(File desc, Printer printer) {
        File sourceDir = new File("/data/log/batterystats");
        if(!sourceDir.exists()) {
            printer.println("Not exist : " + sourceDir.getAbsolutePath());
            return;
        } else if(!sourceDir.isDirectory()) {
            printer.println("Not directory : " + sourceDir.getAbsolutePath());
            return;
        }
        File[] filesList = sourceDir.listFiles();
        // listFiles returns null on an I/O error, and the empty array lets the stream below run
        // with nothing to copy.
        if(filesList == null) filesList = new File[0];
        if(filesList.length == 0) {
            printer.println("Empty file list");
        }
        Observable
                .fromArray(filesList)
                .compose(CollecterUtil.prefixName("newbatterystats"))
                .compose(CollecterUtil.sortGrouppedLastestModified(10))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));

    }
}
