/*
 * Copies the three most recently modified files in /data/log/wifi whose names start with
 * debug_dump_FORUSER. Only the path's existence is checked up front.
 */
package com.samsung.android.voc.engine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class WIFICollector implements DumpCollector.ILogDumper {
    static final List<String> LOG_FILE_PREFIX = Arrays.asList("debug_dump_FORUSER");

    @Override
    public void doDump(File desc, Printer printer) {
        File sourceDir = new File("/data/log/wifi");
        if(!sourceDir.exists()) {
            printer.println("Not exists : " + sourceDir.getAbsolutePath());
            return;
        }
        File[] filesList = sourceDir.listFiles();
        // A path that exists but is not a directory makes listFiles return null, so it ends up
        // here as an empty array and nothing is copied.
        if(filesList == null) filesList = new File[0];
        if(filesList.length == 0) {
            printer.println("Empty file list");
        }
        Observable
                .fromArray(filesList)
                .compose(CollecterUtil.prefixName(LOG_FILE_PREFIX))
                .compose(CollecterUtil.sortGrouppedLastestModified(3))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
    }
}
