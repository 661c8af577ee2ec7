/*
 * Copies four fixed files from the secure storage folder of com.android.bluetooth into the
 * destination directory. Each path becomes a File and passes through FileCopyConsumer, which logs
 * any file it cannot access and carries on with the rest.
 */
package com.samsung.android.voc.engine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.engine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

public class SecureStorageCollector implements DumpCollector.ILogDumper {
    static final String[] LOG_FILES = {
            "/data/system/secure_storage/com.android.bluetooth/ss_id.first",
            "/data/system/secure_storage/com.android.bluetooth/ss_id.first.latest",
            "/data/system/secure_storage/com.android.bluetooth/ss_id",
            "/data/system/secure_storage/com.android.bluetooth/ss_id.latest",
    };

    @Override
    public void doDump(File desc, Printer printer) {
        Observable.fromArray(LOG_FILES)
                .map(new CollecterUtil.FileCreateMapper())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(desc, printer));
    }
}
