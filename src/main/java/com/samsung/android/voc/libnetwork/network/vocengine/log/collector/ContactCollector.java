/*
 * Copies contact and call-log dump text files from /data/log/acore into the output directory. The
 * set depends on the running Android release: seven fixed files on API 30 and later, one combined
 * file before that.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.os.Build;
import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class ContactCollector implements DumpCollector.ILogDumper {

    private static final List<String> LOG_R_OS_FILES = Arrays.<String>asList(
            "/data/log/acore/0_contacts.txt",
            "/data/log/acore/0_rawcontact.txt",
            "/data/log/acore/0_data.txt",
            "/data/log/acore/0_other.txt",
            "/data/log/acore/0_calllog.txt",
            "/data/log/acore/0_dumpacore_all_0.txt",
            "/data/log/acore/0_dumpacore_all_1.txt"
    );


    /**
     * Each path is turned into a File by FileCreateMapper and passed to FileCopyConsumer. That
     * consumer logs and skips files it cannot access, so one missing file does not stop the rest.
     */
    @Override
    public void doDump(File output, Printer log) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // blockingSubscribe with only a Consumer sends an error to the global RxJava error
            // handler. blockingForEach in the other branch rethrows it to the caller instead.
            Observable.fromIterable(LOG_R_OS_FILES).map(new CollecterUtil.FileCreateMapper())
                .blockingSubscribe(new CollecterUtil.FileCopyConsumer(output, log));
        } else {
            Observable.just("/data/log/acore/0_dumpacore_all.txt").map(new CollecterUtil.FileCreateMapper())
                .blockingForEach(new CollecterUtil.FileCopyConsumer(output, log));
        }
    }
}
