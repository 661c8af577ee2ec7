/*
 * Copies camera logs from /data/sec/log into the output directory under their own names. First it
 * copies up to twenty of the newest files whose names start with camera_log. Then it copies every
 * file whose name contains the camera database text file name.
 */
package com.samsung.android.voc.libnetwork.network.vocengine.log.collector;

import android.util.Printer;

import com.samsung.android.voc.libnetwork.network.vocengine.log.DumpCollector;
import com.samsung.android.voc.libnetwork.network.vocengine.log.FileUtil;

import io.reactivex.Observable;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class CameraCollector implements DumpCollector.ILogDumper {

    private static final List<String> LOG_FILE_PREFIX = Arrays.<String>asList("camera_log");

    @Override
    public void doDump(File output, Printer log) {
        final File srcDir = new File("/data/sec/log");

        if(!srcDir.exists()){
            log.println("Not exists : " + srcDir.getAbsolutePath());
            return;
        }

        // If srcDir is a plain file, listFiles gives null, which becomes an empty array, so both
        // passes copy nothing. An empty listing is logged but not treated as an error.
        File[] srcs = srcDir.listFiles();
        if(srcs == null) srcs = new File[0];
        if(srcs.length == 0){
            log.println("Empty file list");
        }
        Observable.fromArray(srcs)
                .compose(CollecterUtil.prefixName(LOG_FILE_PREFIX))
                .compose(CollecterUtil.sortGrouppedLastestModified(20))
                .blockingForEach(new CollecterUtil.FileCopyConsumer(output, log));


        // This second pass runs over the full listing, independent of the prefix groups. It copies
        // with FileUtil.copyFile directly, without the accessibility check that FileCopyConsumer
        // makes.
        for(File f : srcs){
            String fname = f.getName();
            if(fname.contains("com.samsung.android.camera.core2.database.txt")){
                FileUtil.copyFile(f, new File(output, f.getName()), log);
            }
        }
    }
}
