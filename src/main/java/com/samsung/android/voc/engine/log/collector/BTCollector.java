/*
 * Copies Bluetooth HCI snoop logs into the destination directory. Two dumpers share the path
 * lists: O takes both the external-storage paths and the /data/log/bt paths, while Before_O takes
 * only the external-storage ones. Each path becomes a File and goes through FileCopyConsumer,
 * which copies it under its own name or logs that it cannot.
 */
package com.samsung.android.voc.engine.log.collector;

import android.os.Environment;
import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BTCollector {
    /**
     * Read once, when the class is loaded.
     */
    static final String EXTERNAL_STORAGE_FILE_PATH = Environment.getExternalStorageDirectory().getPath();
    static final List<String> LOG_FILES_BEFORE_O =  Arrays.asList(
            EXTERNAL_STORAGE_FILE_PATH + "/Android/data/btsnoop_hci.log",
            EXTERNAL_STORAGE_FILE_PATH + "/Android/data/btsnoop_hci.log.last");
    static final List<String> LOG_FILES_O = Arrays.asList(
            "/data/log/bt/btsnoop_hci.log",
            "/data/log/bt/btsnoop_hci.log.last");
    private BTCollector() {}

    public static class O implements DumpCollector.ILogDumper {
        @Override
        public void doDump(File desc, Printer printer) {
            List<String> files = new ArrayList<>();
            files.addAll(LOG_FILES_BEFORE_O);
            // Both lists hold files named btsnoop_hci.log and btsnoop_hci.log.last, so the files
            // from each location target the same destination names.
            files.addAll(LOG_FILES_O);
            Observable.fromIterable(files)
                    .map(new CollecterUtil.PathToFile())
                    .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
        }
    }

    public static class Before_O implements DumpCollector.ILogDumper {
        @Override
        public void doDump(File desc, Printer printer) {
            List<String> files = new ArrayList<>();
            files.addAll(LOG_FILES_BEFORE_O);
            Observable.fromIterable(files)
                    .map(new CollecterUtil.PathToFile())
                    .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
        }
    }
}
