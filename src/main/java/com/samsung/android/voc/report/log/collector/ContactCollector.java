/*
 * Copies the single acore dump file from /data/log/acore into desc through FileCopyConsumer, which
 * only reports it when it is not accessible.
 */
package com.samsung.android.voc.report.log.collector;

import android.util.Printer;

import io.reactivex.Observable;

import java.io.File;

public class ContactCollector implements ILogDumper {
    @Override
    public void doDump(File desc, Printer printer) {
        Observable.just("/data/log/acore/0_dumpacore_all.txt")
                .map(new CollecterUtil.FileCreateMapper())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
    }
}
