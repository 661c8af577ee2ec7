/*
 * Copies the single file /data/log/acore/0_dumpacore_all.txt into the destination directory
 * through FileCopyConsumer, which logs instead of copying when the file is not accessible.
 */
package com.samsung.android.voc.engine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

public class ContactCollector implements DumpCollector.ILogDumper {

    @Override
    public void doDump(File desc, Printer printer) {
        Observable.just("/data/log/acore/0_dumpacore_all.txt")
                .map(new CollecterUtil.FileCreateMapper())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
    }
}
