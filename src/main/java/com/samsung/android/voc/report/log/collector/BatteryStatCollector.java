/*
 * Copies the ten most recently modified files whose names start with newbatterystats from the
 * battery stats log directory into desc, and writes status messages to the printer.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import io.reactivex.Observable;

import java.io.File;

public class BatteryStatCollector implements ILogDumper {
    @Override
    public void doDump(File desc, Printer mPrinter) {
        File logDir = new File("/data/log/batterystats");
        if (!logDir.exists()) {
            mPrinter.println("Not exist : " + logDir.getAbsolutePath());
            return;
        }

        if (!logDir.isDirectory()) {
            mPrinter.println("Not directory : " + logDir.getAbsolutePath());
            return;
        }

        // A null listing, as for an unreadable directory, is treated as empty. The empty notice is
        // printed, but the pipeline still runs and copies nothing.
        File[] files = logDir.listFiles();

        if (files == null)
            files = new File[0];

        if (files.length == 0) {
            mPrinter.println("Empty file list");
        }

        Observable.fromArray(files)
                .compose(CollecterUtil.prefixName("newbatterystats"))
                .compose(CollecterUtil.sortGrouppedLastestModified(10))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, mPrinter));
    }
}
