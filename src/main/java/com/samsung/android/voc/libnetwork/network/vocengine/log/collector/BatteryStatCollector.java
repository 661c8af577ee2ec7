/*
 * Copies the ten most recently modified files whose names start with newbatterystats from
 * /data/log/batterystats into the output directory. It logs a line and stops if that path is
 * missing or is not a directory.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;

import io.reactivex.Observable;

import java.io.File;

public class BatteryStatCollector implements DumpCollector.ILogDumper {
    @Override
    public void doDump(File out, Printer log) {
        final File src = new File("/data/log/batterystats");
        if(!src.exists()){
            log.println("Not exist : " + src.getAbsolutePath());
            return;
        }
        if(!src.isDirectory()){
            log.println("Not directory : " + src.getAbsolutePath());
            return;
        }
        // listFiles returns null on an I/O error. Treating that as an empty array lets the stream
        // below run and copy nothing.
        File[] list = src.listFiles();
        if(list == null) list = new File[0];
        if(list.length == 0){
            log.println("Empty file list");
        }

        Observable.fromArray(list)
                .compose(CollecterUtil.prefixName("newbatterystats"))
                .compose(CollecterUtil.sortGrouppedLastestModified(10))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(out, log));
    }
}
