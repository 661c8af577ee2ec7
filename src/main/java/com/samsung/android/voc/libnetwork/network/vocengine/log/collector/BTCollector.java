/*
 * Copies the Bluetooth HCI snoop log and its .last companion into a snapshot directory. Each path
 * is mapped to a File by CollecterUtil.PathToFile and handed to CollecterUtil.FileCopyConsumer
 * with the tracer.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BTCollector implements DumpCollector.ILogDumper {
    /**
     * Arrays.asList gives a fixed-size list, so doDump copies it into its own list.
     */
    static final List<String> LOG_FILES_O =
            Arrays.asList(
                    "/data/log/bt/btsnoop_hci.log",
                    "/data/log/bt/btsnoop_hci.log.last");

    @Override
    public void doDump(File snapshotDir, Printer tracer) {
        ArrayList<String> logFiles = new ArrayList<>();
        logFiles.addAll(LOG_FILES_O);
        // blockingForEach returns only after every path is processed and rethrows any error from
        // the consumer.
        Observable.fromIterable(logFiles)
                .map(new CollecterUtil.PathToFile())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(snapshotDir, tracer));
    }
}
