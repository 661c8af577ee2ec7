/*
 * Feeds a fixed list of Bluetooth secure-storage paths, in order, through
 * CollecterUtil.FileCreateMapper, and hands each result to a CollecterUtil.FileCopyConsumer built
 * from the caller file and the printer.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

/*
 * secure storage log dump
 */
public class SecureStorageCollector implements DumpCollector.ILogDumper {

    static final String[] LOG_FILES = {
            "/data/system/secure_storage/com.android.bluetooth/ss_id.first",
            "/data/system/secure_storage/com.android.bluetooth/ss_id.first.latest",
            "/data/system/secure_storage/com.android.bluetooth/ss_id",
            "/data/system/secure_storage/com.android.bluetooth/ss_id.latest"
    };

    @Override
    public void doDump(File caller, Printer printer) {
        // blockingForEach runs on the calling thread and returns only after every path has passed
        // through the mapper and the consumer.
        Observable.fromArray(LOG_FILES)
                .map(new CollecterUtil.FileCreateMapper())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(caller, printer));
    }
}
